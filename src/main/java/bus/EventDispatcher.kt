package bus

import org.greenrobot.eventbus.EventBus

/**
 * Posts the app's events on its event bus (greenrobot EventBus's default bus), where the
 * subscribers the application registers receive them.
 */
class EventDispatcher private constructor(private val bus: EventBus) {

    fun post(event: Any) = bus.post(event)

    companion object {
        // One shared dispatcher over the default bus, so every poster reaches the same
        // subscribers.
        private val default = EventDispatcher(EventBus.getDefault())

        @JvmStatic
        fun getDefault(): EventDispatcher = default
    }
}
