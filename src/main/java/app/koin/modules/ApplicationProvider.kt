package app.koin.modules

import android.app.Application


import com.facebook.FacebookSdk
import tasks.QueuedTask

// Holds two callbacks; kind 0 yields the captured application, any other kind queues a task.
class ApplicationProvider(captured: Any?, kind: Int) : Function2<Any?, Any?, Any?> {
  @JvmField
  val kind: Int = kind

  @JvmField
  val captured: Any? = captured

  override operator fun invoke(first: Any?, second: Any?): Any? {
    when (kind) {
      0 -> {
        // This throws ClassCastException if the captured value is not an Application.
        return this.captured as Application
      }
      else -> {
        // The nullable Int comes from the second argument and the list from the captured value.
        FacebookSdk.getExecutor().execute(QueuedTask(3, second as Int?, this.captured as List<*>))
        return Unit
      }
    }
  }
}
