/*
 * Calling init makes Firebase In-App Messaging hand its messages to
 * GistFirebaseInAppMessagingDisplay instead.
 */
package sh.bourbon.gist_firebase

import com.google.firebase.inappmessaging.FirebaseInAppMessaging

object GistFirebase {

  @JvmStatic
  fun getInstance(): GistFirebase {
    return this
  }

  fun init() {
    FirebaseInAppMessaging.getInstance().setMessageDisplayComponent(GistFirebaseInAppMessagingDisplay())
  }
}
