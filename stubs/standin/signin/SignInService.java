/*
 * Stand-in for the member sign-in service, which these machines can't reach. It lets the sign-in
 * screens run and grants nothing: no member is ever signed in and every sign-in is refused.
 */
package standin.signin;

public class SignInService {

	public static boolean isSignedIn() {
		return false;
	}

	public static String getMemberName() {
		return null;
	}

	/** Returns whether the sign-in was accepted; it never is. */
	public static boolean signIn(String userName, String password) {
		return false;
	}
}
