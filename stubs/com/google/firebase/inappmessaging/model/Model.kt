// Stand-in for Firebase In-App Messaging's model: only what this library calls. builder() gives
// an empty value; each setter, a copy holding what is set.
package com.google.firebase.inappmessaging.model

abstract class InAppMessage

class BannerMessage(val title: Text) : InAppMessage()

class CardMessage(val title: Text) : InAppMessage()

class ModalMessage(val title: Text) : InAppMessage()

/**
 * Here Text is its own builder; Firebase has Text.Builder.
 */
class Text(val text: String? = null, val hexColor: String? = null) {
  fun setText(text: String?) = Text(text, hexColor)
  fun setHexColor(hexColor: String) = Text(text, hexColor)
  fun build() = this
  companion object { fun builder() = Text() }
}

class Button(val text: Text? = null, val buttonHexColor: String? = null) {
  fun setText(text: Text) = Button(text, buttonHexColor)
  fun setButtonHexColor(buttonHexColor: String) = Button(text, buttonHexColor)
  fun build() = this
  companion object { fun builder() = Button() }
}

class Action(val button: Button? = null) {
  fun setButton(button: Button) = Action(button)
  fun build() = this
  companion object { fun builder() = Action() }
}
