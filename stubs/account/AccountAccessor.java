// Stand-in for Play services' account accessor type (used only as a type).
package account;

public interface AccountAccessor {
}
