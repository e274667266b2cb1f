// The start: plays Firebase's part, and a person's through Gist, against the real classes.
package sh.bourbon.gist_firebase.example

import com.google.firebase.inappmessaging.*
import com.google.firebase.inappmessaging.model.*
import sh.bourbon.gist_firebase.*

fun main(args: Array<String>) {
  // The first argument, or welcome when none is given, is the route that is shown, acted on and
  // then dismissed.
  val route = args.firstOrNull() ?: "welcome"
  GistFirebase.getInstance().init()
  // Needs init to run first, since the cast throws unless the kept display is a
  // GistFirebaseInAppMessagingDisplay.
  val display = FirebaseInAppMessaging.getInstance().display as GistFirebaseInAppMessagingDisplay
  val callbacks = object : FirebaseInAppMessagingDisplayCallbacks {
    override fun impressionDetected() = println("impression: $route")
    override fun messageClicked(action: Action) = println("clicked: ${action.button?.text?.text}")
    override fun messageDismissed(type: FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType) =
      println("dismissed: $type")
  }
  // The banner's title is the route, and the onAction and onMessageDismissed calls below pass that
  // same route.
  display.displayMessage(BannerMessage(Text(route)), callbacks)
  display.onAction(route, "open")
  display.onMessageDismissed(route)
}
