/*
 * Groups the Firebase app, the installations and two LazyProvider values into one object so they
 * can be passed around together; all fields are final and set once in the constructor.
 */
package unnamed;

public class FirebaseDependencies {

  public final Installations installations;
  public final com.google.firebase.FirebaseApp firebaseApp;
  public final LazyProvider<HeartbeatInfo> heartbeatProvider;
  public final LazyProvider<UserAgentInfo> userAgentProvider;

  public FirebaseDependencies (
      com.google.firebase.FirebaseApp firebaseApp,
      Installations installations,
      LazyProvider<HeartbeatInfo> heartbeatProvider,
      LazyProvider<UserAgentInfo> userAgentProvider) {

    this.firebaseApp = firebaseApp;
    this.installations = installations;
    this.heartbeatProvider = heartbeatProvider;
    this.userAgentProvider = userAgentProvider;
  }
}
