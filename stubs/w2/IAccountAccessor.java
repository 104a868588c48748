// Stand-in for Play services' IAccountAccessor (the signed-in account handle passed to getRemoteService).
package w2;

import account.AccountAccessor;

public interface IAccountAccessor extends AccountAccessor {
}
