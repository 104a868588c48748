package signin;

/** Key under which the manager registers one API connection. */
public class ApiKey<O> {
}
