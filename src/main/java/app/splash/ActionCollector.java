/*
 * Handles ad preload events for the splash view model as a two-argument coroutine lambda. Each
 * invoke builds a fresh collector holding the event in state, then runs invokeSuspend. A consume
 * event only records that the ad was used. A finished event stops the timeout and then either
 * reloads the ad or navigates onward, depending on whether an ad was requested and consumed. Any
 * other event type is ignored.
 */
package app.splash;

import app.ads.preload.AdEvent;
import app.ads.preload.ConsumeEvent;
import app.ads.preload.FinishedEvent;
import app.continuation.LambdaContinuation;
import kotlin.coroutines.Continuation;
import jobs.TaskHandle;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import splashstate.PreloadedAdFinished;

public final class ActionCollector extends LambdaContinuation implements Function2 {
    public Object state;
    public final SplashViewModel viewModel;

    public ActionCollector(SplashViewModel splashViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = splashViewModel;
    }

    @Override
    public final Object invoke(Object event, Object continuation) {
        AdEvent adEvent = (AdEvent) event;
        return ((ActionCollector) create((Continuation) continuation, adEvent)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        ActionCollector collector = new ActionCollector(this.viewModel, continuation);
        collector.state = obj;
        return collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        AdEvent event = (AdEvent) this.state;
        SplashViewModel viewModel = this.viewModel;
        if (event instanceof ConsumeEvent) {
            viewModel.adConsumed = true;
        } else if (event instanceof FinishedEvent) {
            // Once navigation has begun or the view model is destroyed, a late finish event must
            // not cancel jobs or navigate a second time.
            if (viewModel.navigating || viewModel.destroyed) {
                return Unit.INSTANCE;
            }
            TaskHandle timeoutJob = viewModel.timeoutJob;
            if (timeoutJob != null) {
                timeoutJob.cancel(null);
            }
            // If no ad was requested, the timeout is still cancelled but nothing further happens.
            if (viewModel.adRequested) {
                // A finished but unconsumed preload triggers a fresh load instead of navigation.
                if (!viewModel.adConsumed) {
                    viewModel.loadAd(false);
                } else {
                    viewModel.state = PreloadedAdFinished.instance;
                    // The pending navigation job is cancelled before navigateNext so that it
                    // cannot fire a second navigation.
                    TaskHandle navigateJob = viewModel.navigateJob;
                    if (navigateJob != null) {
                        navigateJob.cancel(null);
                    }
                    viewModel.navigateNext();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
