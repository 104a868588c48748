// Stand-in for the Play services token passed to Api.ApiOptions.NoOptions (used only as a type).
package common;

public class Token {
}
