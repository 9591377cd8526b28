package unnamed

import apps.smart.scanner.ui.DialogActivity

class CloseDialogTask(private val activity: DialogActivity) : Runnable {

    override fun run() {
        // Passing 0, 0 right after finish suppresses the exit animation.
        activity.finish()
        activity.overridePendingTransition(0, 0)
    }
}
