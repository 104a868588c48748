// Stand-in for a Firebase event (used only as a type).
package events;

public class Event {
}
