/*
 * Read-only view of an account: its name, authentication session and an integer code.
 */
package app.model;

import app.model.session.AuthSession;

public interface AccountInfo {

  String getName();

  AuthSession getSession();

  int getCode();
}
