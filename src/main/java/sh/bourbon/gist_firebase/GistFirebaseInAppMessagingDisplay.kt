/*
 * Forwards Firebase in-app messages to GistSdk, using the title text of a banner, card or modal
 * message as the Gist route, and reports Gist events back through the Firebase callbacks.
 * displayMessage stores the route and callbacks, and later GistSdk listener events for that same
 * route report an impression, a click or a dismissal. A dismissal or any error clears the stored
 * pair. Only one message is tracked at a time.
 */
package sh.bourbon.gist_firebase

import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType
import com.google.firebase.inappmessaging.model.Action
import com.google.firebase.inappmessaging.model.BannerMessage
import com.google.firebase.inappmessaging.model.Button
import com.google.firebase.inappmessaging.model.CardMessage
import com.google.firebase.inappmessaging.model.InAppMessage
import com.google.firebase.inappmessaging.model.ModalMessage
import com.google.firebase.inappmessaging.model.Text
import sh.bourbon.gist.presentation.GistListener
import sh.bourbon.gist.presentation.GistSdk

class GistFirebaseInAppMessagingDisplay : FirebaseInAppMessagingDisplay, GistListener {

  /**
   * Route of the message last handed to GistSdk; listener events for any other route are ignored.
   */
  private var currentMessageRoute: String? = null
  private var currentCallbacks: FirebaseInAppMessagingDisplayCallbacks? = null

  init {
    // Registers this instance with GistSdk so that its events reach the listener methods below.
    GistSdk.addListener(this)
  }

  override fun displayMessage(
    message: InAppMessage,
    callbacks: FirebaseInAppMessagingDisplayCallbacks,
  ) {
    when (message) {
      is BannerMessage -> tryShowMessageForNullableRoute(message.title.text, callbacks)
      is CardMessage -> tryShowMessageForNullableRoute(message.title.text, callbacks)
      is ModalMessage -> tryShowMessageForNullableRoute(message.title.text, callbacks)
      else -> callbacks.impressionDetected()
    }
  }

  override fun onMessageShown(messageRoute: String) {
    if (messageRoute == currentMessageRoute) {
      currentCallbacks?.impressionDetected()
    }
  }

  override fun onMessageDismissed(messageRoute: String) {
    if (messageRoute == currentMessageRoute) {
      currentCallbacks?.messageDismissed(InAppMessagingDismissType.CLICK)
      cleanUp()
    }
  }

  override fun onAction(currentRoute: String, action: String) {
    // Report the Gist action to Firebase as a click on a button labelled with the action
    val text = Text.builder().setText(action).setHexColor("#000000").build()
    val button = Button.builder().setText(text).setButtonHexColor("#FFFFFF").build()
    val inAppMessagingAction = Action.builder().setButton(button).build()
    // Sent only for the route this display started; does nothing after cleanUp.
    if (currentRoute == currentMessageRoute) {
      currentCallbacks?.messageClicked(inAppMessagingAction)
    }
  }

  override fun onError(messageRoute: String) {
    // Clears the state on any error, even for a route other than the current one.
    cleanUp()
  }

  private fun tryShowMessageForNullableRoute(
    messageRoute: String?,
    callbacks: FirebaseInAppMessagingDisplayCallbacks,
  ) {
    // A null title shows nothing and leaves the previous route and callbacks in place.
    messageRoute?.let {
      currentMessageRoute = messageRoute
      // Both are stored before showMessage, so events fired for this route already match
      // currentMessageRoute.
      currentCallbacks = callbacks
      GistSdk.showMessage(it)
    }
  }

  private fun cleanUp() {
    currentMessageRoute = null
    currentCallbacks = null
  }
}
