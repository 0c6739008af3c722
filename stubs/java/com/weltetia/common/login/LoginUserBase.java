package com.weltetia.common.login;

/**
 * Stand-in for the host app's sign-in state. Nobody is signed in until the start example
 * ({@code login=<name>}) or a test signs a user in by {@link #login}; the network stand-in then
 * sends that name to the shop server replacement as cookie {@code pin}.
 */
public class LoginUserBase {
    private static volatile String user;

    public static boolean hasLogin() {
        return user != null;
    }

    /** The signed-in user's name, "" when nobody is signed in. */
    public static String getLoginUserName() {
        return user == null ? "" : user;
    }

    public static String getLoginName() {
        return getLoginUserName();
    }

    /** Signs the named user in; null signs out. */
    public static void login(String name) {
        user = name;
    }

    /** Hears the result of a sign-in. */
    public interface LoginListener {
    }
}
