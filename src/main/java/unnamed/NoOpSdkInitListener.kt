package unnamed

import com.mopub.common.SdkInitializationListener

object NoOpSdkInitListener : SdkInitializationListener {
    /**
     * Nothing runs when initialization finishes; this only fulfils the listener interface.
     */
    override fun onInitializationFinished() {
    }
}
