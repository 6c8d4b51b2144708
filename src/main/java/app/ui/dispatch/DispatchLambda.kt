/*
 * Runs one of several unrelated callbacks through a single Function1 type. The kind fixed at
 * construction selects the branch, captured is cast to the object that branch needs, and the
 * argument carries the per-call input. The branches cover startup loading of dependency modules, a
 * two-pass database read of characters with their messages, list and state updates,
 * language-screen selection, and character selection behind an interstitial ad. Pairing a kind
 * with the wrong captured type fails with a ClassCastException only when the callback runs.
 */
package app.ui.dispatch

import android.util.Log

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import androidlog.LevelLogger

import app.koin.modules.ModuleInitializer

import callbacks.SelectionCallback

import collection.LongKeyedArray

import com.ai.chat5.MyApplication
import com.ai.chat5.data.model.LanguageItem
import com.ai.chat5.data.model.LanguageScreenType
import com.ai.chat5.ui.categories.activity.CategoryDetailActivity
import com.ai.chat5.ui.character.model.CharacterModel
import com.ai.chat5.ui.chat_history.model.CharacterWithMessages
import com.ai.chat5.ui.language.LanguageActivity
import com.ai.chat5.ui.language.LanguageSettingActivity

import config.Configuration
import config.ConfigurationFactory

import container.ComponentContainer

import coroutines.CoroutineStarter

import dao.CharacterDaoQueries

import database.DatabaseHandle

import databinding.LanguageBinding

import di.AppModules

import dispatch.MainDispatcherHolder

import dsl.ModuleDsl

import holders.DatabaseHolder

import interstitial.InterstitialAdHelper

import java.util.concurrent.ConcurrentHashMap


import loading.LoadingHost
import loading.LoadingJob

import logbase.BaseLogger

import logging.LogLevel

import machine.MachineState
import machine.StateMachine

import navigation.ScreenNavigator

import pages.CharacterPageFragment

import sqlite.DbConnection

import startup.StartupConfig

import statements.ColumnLookup

import steps.StepController

import text.TextUtil

// Bundles several callbacks; kind selects which one runs.
class DispatchLambda(captured: Any?, kind: Int) : Function1<Any?, Any?> {
  /**
   * Kinds 0 to 11 each have their own branch. Any other value falls through to the
   * configuration-factory branch.
   */
  @JvmField
  val kind: Int = kind

  @JvmField
  val captured: Any? = captured

  /**
   * Side-effect branches return Unit. Kind 2 returns a list, kind 6 returns a string, and the
   * fallback returns the created object.
   */
  override operator fun invoke(p1: Any?): Any? {
    val captured = this.captured
    when (kind) {
      0 -> {
        val config = p1 as StartupConfig
        val level = LogLevel.INFO
        val container = config.container
        // The logger is replaced before any check, so the INFO tests below use this new logger.
        container.logger = LevelLogger(level, 0)
        val application = captured as MyApplication
        if ((container.logger as BaseLogger).isAt(level)) {
          val logger = container.logger as BaseLogger
          logger.log(level, "[init] declare Android Context")
        }
        // The context module is loaded first, with override allowed, before the application
        // modules.
        container.loadModules(listOf(ModuleDsl.buildModule(ModuleInitializer(application, 0))), true)
        val modules = listOf(AppModules.appModule)
        if ((container.logger as BaseLogger).isAt(level)) {
          val startNanos = System.nanoTime()
          container.loadModules(modules, config.allowOverride)
          // Nanoseconds divided by one million give milliseconds, so 2,500,000 ns reads as 2.5 ms.
          val elapsedMs = (System.nanoTime() - startNanos) / 1E06
          // The definition count is the size of the container's concurrent store map.
          val size = ((container.store as ComponentContainer).store as ConcurrentHashMap<*, *>).size
          (container.logger as BaseLogger).display(level, "Started " + size + " definitions in " + elapsedMs + " ms")
        } else {
          container.loadModules(modules, config.allowOverride)
        }
        return Unit
      }
      1 -> {
        val controller = captured as StepController
        // This guard stops a finished controller from being advanced again.
        if (!controller.done) {
          controller.proceed()
        }
        return Unit
      }
      2 -> {
        val dao = captured as CharacterDaoQueries
        val connection = p1 as DbConnection
        val statement = connection.prepare("SELECT * FROM characters ORDER BY characterId desc")
        try {
          val idxCharacterId = ColumnLookup.requireIndex(statement, "characterId")
          val idxNumberOfPicks = ColumnLookup.requireIndex(statement, "numberOfPicks")
          val idxAvatar = ColumnLookup.requireIndex(statement, "avatar")
          val idxName = ColumnLookup.requireIndex(statement, "name")
          val idxRole = ColumnLookup.requireIndex(statement, "role")
          val idxSex = ColumnLookup.requireIndex(statement, "sex")
          val idxIntroduce = ColumnLookup.requireIndex(statement, "introduce")
          val idxStory = ColumnLookup.requireIndex(statement, "story")
          val idxOpeningLine = ColumnLookup.requireIndex(statement, "openingLine")
          val idxSuggested1 = ColumnLookup.requireIndex(statement, "suggested1")
          val idxSuggested2 = ColumnLookup.requireIndex(statement, "suggested2")
          val idxSuggested3 = ColumnLookup.requireIndex(statement, "suggested3")
          // The first pass creates one empty list per distinct characterId. The indexOfKey check
          // keeps repeated ids from replacing an existing list.
          val messagesById = LongKeyedArray<ArrayList<Any?>>(null)
          while (statement.step()) {
            val key = statement.getLong(idxCharacterId)
            if (messagesById.indexOfKey(key) < 0) {
              messagesById.put(ArrayList<Any?>(), key)
            }
          }
          // Reset rewinds the statement so the second pass reads the same rows again.
          statement.reset()
          // The DAO fills the prepared lists, keyed by character id, before any model is built.
          dao.loadMessages(connection, messagesById)
          val result = ArrayList<CharacterWithMessages>()
          while (statement.step()) {
            // Every column is read as a long and narrowed to Int. For sex, any nonzero value
            // becomes true.
            val characterId = statement.getLong(idxCharacterId).toInt()
            val numberOfPicks = statement.getLong(idxNumberOfPicks).toInt()
            val avatar = statement.getLong(idxAvatar).toInt()
            val name = statement.getLong(idxName).toInt()
            val role = statement.getLong(idxRole).toInt()
            val sex = statement.getLong(idxSex).toInt() != 0
            val introduce = statement.getLong(idxIntroduce).toInt()
            val story = statement.getLong(idxStory).toInt()
            val openingLine = statement.getLong(idxOpeningLine).toInt()
            val suggested1 = statement.getLong(idxSuggested1).toInt()
            val suggested2 = statement.getLong(idxSuggested2).toInt()
            val suggested3 = statement.getLong(idxSuggested3).toInt()
            val model = CharacterModel(characterId, numberOfPicks, avatar, name, role, sex, introduce, story, openingLine, suggested1, suggested2, suggested3)
            // The first pass registered each id of this result set, so this lookup finds a list
            // for every row.
            val messages = messagesById.get(statement.getLong(idxCharacterId))
              ?: throw IllegalStateException("Required value was null.")
            @Suppress("UNCHECKED_CAST")
            result.add(CharacterWithMessages(model, messages as List<Nothing>))
          }
          return result
        } finally {
          // Closing in finally frees the statement even when a column lookup or the message load
          // throws.
          statement.close()
        }
      }
      3 -> {
        @Suppress("UNCHECKED_CAST")
        val items = captured as ArrayList<String>
        // Appends the argument to the captured string list.
        items.add(p1 as String)
        return Unit
      }
      4 -> {
        val model = p1 as CharacterModel
        val name = model.name
        val activity = captured as CategoryDetailActivity
        Log.d("CategoryDetail_InterAd", "showInterAll - Select character: " + activity.getString(name))
        // The selected character goes into the callback that runs after the interstitial.
        InterstitialAdHelper.showInterstitial(activity, SelectionCallback(0, activity, model))
        return Unit
      }
      5 -> {
        val model = p1 as CharacterModel
        val name = model.name
        val fragment: Fragment = captured as CharacterPageFragment
        Log.d("CharacterPageFragment_InterAd", "showInterAll - Select character: " + fragment.getString(name))
        // Same flow as kind 4, but driven from a fragment, using its activity.
        InterstitialAdHelper.showInterstitial(fragment.activity, SelectionCallback(2, fragment, model))
        return Unit
      }
      6 -> {
        // Prints a collection that contains itself as a marker instead of recursing into it.
        return if (p1 === captured) "(this Collection)" else p1.toString()
      }
      7 -> {
        val item = p1 as LanguageItem
        val activity = captured as LanguageActivity
        // Taps are ignored while the screen shows its loading state.
        if (activity.screenType() !is LanguageScreenType.Loading) {
          activity.viewModel().selectLanguage(item)
          if (activity.screenType() is LanguageScreenType.Lfo1) {
            // The scroll offset goes into a shared static field before this activity finishes. The
            // second language screen then opens with no transition animation.
            LanguageActivity.scrollOffset = (activity.binding as LanguageBinding).rvLanguage.computeVerticalScrollOffset()
            ScreenNavigator.open(activity, LanguageScreenType.Lfo2)
            activity.finish()
            activity.overridePendingTransition(0, 0)
          }
        }
        return Unit
      }
      8 -> {
        val item = p1 as LanguageItem
        (captured as LanguageSettingActivity).viewModel().selectLanguage(item)
        return Unit
      }
      9 -> {
        val host = captured as LoadingHost
        // The launched flag is set before the loading coroutine starts, and nothing launches once
        // the host is done.
        if (!host.done) {
          host.launched = true
          val scope = host.lifecycleScope
          CoroutineStarter.launch(scope, MainDispatcherHolder.dispatcher, LoadingJob(host, null), 2)
        }
        return Unit
      }
      10 -> {
        val state = p1 as MachineState
        val machine = captured as StateMachine
        Log.d(TextUtil.concat(machine.tag(), "_STATE"), "state execute =>> " + state)
        // Observers receive the new state before the holder is updated.
        machine.observer.emit(state)
        // Replace the current state atomically.
        do {
          // The holder is read again on every retry until compareAndSet succeeds against the value
          // it last saw.
          val holder = machine.stateHolder
          val current = holder.current()
        } while (!holder.compareAndSet(current, state))
        return Unit
      }
      11 -> {
        (captured as DatabaseHolder).database = p1 as DatabaseHandle
        return Unit
      }
      else -> {
        // Fallback for every unlisted kind: the captured factory builds an object from the given
        // configuration.
        return (captured as ConfigurationFactory).create(p1 as Configuration)
      }
    }
  }
}
