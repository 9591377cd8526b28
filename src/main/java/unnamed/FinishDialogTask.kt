package unnamed

import apps.smart.scanner.ui.DialogActivity

class FinishDialogTask(private val activity: DialogActivity) : Runnable {

    override fun run() {
        // Finishes with the default transition, unlike the tasks passing 0, 0.
        activity.finish()
    }
}
