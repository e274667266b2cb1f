// Stand-in for the Gist SDK, the maker's own: showing a route tells each listener it is shown.
// Dismissals, actions and errors come from a person, so only callers play them.
package sh.bourbon.gist.presentation

interface GistListener {
  fun onMessageShown(messageRoute: String)
  fun onMessageDismissed(messageRoute: String)
  fun onAction(currentRoute: String, action: String)
  fun onError(messageRoute: String)
}

object GistSdk {
  private val listeners = mutableListOf<GistListener>()

  fun addListener(listener: GistListener) {
    listeners.add(listener)
  }

  fun showMessage(messageRoute: String) {
    listeners.forEach { it.onMessageShown(messageRoute) }
  }
}
