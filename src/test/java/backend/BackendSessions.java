package backend;

/** For tests whose job starts after a login: a session of a seed account, as its login would issue. */
public final class BackendSessions {
  private BackendSessions() {}

  /** Returns {idToken, accessToken, refreshToken} of a new session of the seed account. */
  public static String[] issue(BackendStandIn backend, long accountId) {
    BackendStandIn.Session s = backend.issue(backend.store.accounts.get(accountId));
    return new String[] {s.idToken, s.accessToken, s.refreshToken};
  }
}
