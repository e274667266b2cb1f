/*
 * Tests the Gist display by playing Firebase through displayMessage and playing the Gist side
 * through calls on the display's GistListener-named methods. Each test then checks the ordered
 * strings that the callbacks append to reports.
 */
package sh.bourbon.gist_firebase

import com.google.firebase.inappmessaging.*
import com.google.firebase.inappmessaging.model.*
import kotlin.test.*

class GistFirebaseInAppMessagingDisplayTest {

  // Each callback appends one string per event, so the assertions check both which callbacks fired
  // and their order.
  private val reports = mutableListOf<String>()
  private val callbacks = object : FirebaseInAppMessagingDisplayCallbacks {
    override fun impressionDetected() { reports += "impression" }
    override fun messageClicked(action: Action) { reports += "clicked ${action.button?.text?.text}" }
    override fun messageDismissed(type: FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType) {
      reports += "dismissed $type"
    }
  }

  private fun display(): GistFirebaseInAppMessagingDisplay {
    // Runs init before the kept display is read, because the cast throws unless that display is a
    // GistFirebaseInAppMessagingDisplay.
    GistFirebase.getInstance().init()
    return FirebaseInAppMessaging.getInstance().display as GistFirebaseInAppMessagingDisplay
  }

  @Test
  fun showsEachTypeByTitle() = with(display()) {
    mapOf("banner" to ::BannerMessage, "card" to ::CardMessage, "modal" to ::ModalMessage)
      .forEach { (route, message) ->
        displayMessage(message(Text(route)), callbacks)
        onMessageDismissed(route)
      }
    // Expects one impression and one CLICK dismissal for each type, in the map's insertion order,
    // which is the pair repeated three times.
    assertEquals(listOf("impression", "dismissed CLICK").let { it + it + it }, reports)
  }

  @Test
  fun reportsActionsUntilDismissed() = with(display()) {
    displayMessage(BannerMessage(Text("offer")), callbacks)
    // Events for another route must not reach the offer's callbacks, and an action after the offer
    // is dismissed must report nothing.
    onMessageShown("other")
    onMessageDismissed("other")
    onAction("other", "no")
    onAction("offer", "buy")
    onMessageDismissed("offer")
    onAction("offer", "buy")
    assertEquals(listOf("impression", "clicked buy", "dismissed CLICK"), reports)
  }

  @Test
  fun otherTypesNullTitlesAndErrors() = with(display()) {
    // Across these three displays and the error, the assertion expects only two impressions and no
    // dismissal.
    displayMessage(object : InAppMessage() {}, callbacks)
    displayMessage(ModalMessage(Text("broken")), callbacks)
    displayMessage(CardMessage(Text()), callbacks)
    onError("broken")
    onMessageDismissed("broken")
    assertEquals(listOf("impression", "impression"), reports)
  }
}
