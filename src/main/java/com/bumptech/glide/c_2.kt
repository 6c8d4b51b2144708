package com.bumptech.glide

import android.app.Activity
import android.app.Dialog
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import app.update.FlexibleUpdateHandler
import app.update.UpdateRequest
import app.update.UpdateResultHandler
import app.updateinfo.UpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType

/** Room's delete adapter with its query (d) and bind (a) under the short names the DAO code overrides. */
abstract class c_2 : EntityDeleteOrUpdateAdapter<Any>() {
    abstract fun d(): String

    abstract fun a(statement: SQLiteStatement, entity: Any)

    override fun createQuery(): String = d()

    override fun bind(statement: SQLiteStatement, entity: Any) = a(statement, entity)

    /**
     * The in-app update helper: b keeps Play's update manager, b(activity, request) asks it for the
     * update info and hands it to UpdateResultHandler, m starts the immediate (force) or flexible
     * flow with request code 1000, c holds the download dialog and c() installs a downloaded update.
     */
    companion object {
        var b: com.google.android.play.core.appupdate.AppUpdateManager? = null
        var c: Dialog? = null

        fun b(activity: Activity, request: UpdateRequest) {
            val manager = b ?: AppUpdateManagerFactory.create(activity.applicationContext).also { b = it }
            manager.appUpdateInfo.addOnSuccessListener { UpdateResultHandler(request).invoke(UpdateInfo(it)) }
        }

        fun m(activity: Activity, updateInfo: UpdateInfo, isForce: Boolean) {
            val manager = b ?: return
            if (!isForce) manager.registerListener { FlexibleUpdateHandler(activity).handleInstallState(it) }
            manager.startUpdateFlowForResult(
                updateInfo.info,
                if (isForce) AppUpdateType.IMMEDIATE else AppUpdateType.FLEXIBLE,
                activity,
                1000
            )
        }

        fun c() {
            b?.completeUpdate()
        }
    }
}
