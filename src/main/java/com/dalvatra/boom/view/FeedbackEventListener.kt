package com.dalvatra.boom.view

import com.dalvatra.boom.login.OperationEventReporter
import com.dalvatra.boom.enums.OperationEvent
import com.dalvatra.boom.utils.PromptCodeChecker

internal class FeedbackEventListener(private val view: FeedbackView)
  : OperationEventReporter.OperationEventListener {
  /**
   * Called when some operation event happened
   *
   * @param event the occurred event
   * @param map the relative params
   */
  override fun onOperationEvent(event: OperationEvent, map: Map<String, Any?>?) {
    // only react to the prompt with code 6, the abort-feedback prompt
    if (!PromptCodeChecker.checkPromptCode(6, map)) {
      return
    }
    if (event == OperationEvent.PROMPT_DIALOG_CLICK_CONFIRM) {
      view.dismiss()
      // Unregisters after either answer, so one listener handles one prompt; other events for code
      // 6 keep it registered.
      OperationEventReporter.removeListener(this)
      // Sent after removal, so this listener never receives its own abort event.
      OperationEventReporter.onOperationEvent(OperationEvent.ABORT_FEED_BACK)
    } else if (event == OperationEvent.PROMPT_DIALOG_CLICK_CANCEL) {
      OperationEventReporter.removeListener(this)
    }
  }
}
