package app.model.session;

/**
 * The signed-in session an AccountInfo hands out. Nothing reads a member of it yet.
 */
public interface AuthSession {
}
