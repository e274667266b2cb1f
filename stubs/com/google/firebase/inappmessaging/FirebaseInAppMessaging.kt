// Stand-in for Firebase In-App Messaging, on no registry: what this library calls, and the kept
// display, through which the example and tests play Firebase.
package com.google.firebase.inappmessaging

import com.google.firebase.inappmessaging.model.*

class FirebaseInAppMessaging private constructor() {

  var display: FirebaseInAppMessagingDisplay? = null
    private set

  fun setMessageDisplayComponent(display: FirebaseInAppMessagingDisplay) {
    this.display = display
  }

  companion object {
    private val instance = FirebaseInAppMessaging()

    /**
     * Needs no FirebaseApp here, unlike Firebase, which throws before initialization.
     */
    fun getInstance() = instance
  }
}

interface FirebaseInAppMessagingDisplay {
  fun displayMessage(message: InAppMessage, callbacks: FirebaseInAppMessagingDisplayCallbacks)
}

interface FirebaseInAppMessagingDisplayCallbacks {
  enum class InAppMessagingDismissType { CLICK }

  fun impressionDetected()
  fun messageDismissed(type: InAppMessagingDismissType)
  fun messageClicked(action: Action)
}
