/*
 * Builds an ExecutorDispatcher around one Executor looked up from a MixerBinding, and the
 * instance's index decides which qualified Executor is used. The four shared instances fix that
 * choice: BACKGROUND uses index 0, LIGHTWEIGHT 1, BLOCKING 2 and UI 3. As a DependencyFactory,
 * create is the entry point, and it hands every index straight to createDispatcher, so both
 * methods give the same result for the same binding.
 */
package app.executors;

import app.lazy.DependencyFactory;
import app.lazy.QualifiedKey;

import kotlin.Intrinsics;

import java.util.concurrent.Executor;

import dispatch.ExecutorDispatcher;

import core.MixerBinding;

import qualifiers.BackgroundExecutor;
import qualifiers.BlockingExecutor;
import qualifiers.LightweightExecutor;
import qualifiers.UiExecutor;

public final class ExecutorProvider implements DependencyFactory {

   public static final ExecutorProvider BACKGROUND = new ExecutorProvider(0);

   public static final ExecutorProvider LIGHTWEIGHT = new ExecutorProvider(1);

   public static final ExecutorProvider BLOCKING = new ExecutorProvider(2);

   public static final ExecutorProvider UI = new ExecutorProvider(3);

   /**
    * Selects the executor qualifier: 0, 1 and 2 pick background, lightweight and blocking, and any
    * other value, not only 3, falls through to the UI executor.
    */
   public final int index;

   public ExecutorProvider(int index) {
      this.index = index;
   }

   /**
    * Each lookup keys on a qualifier annotation class paired with Executor.class. A null result
    * fails the not-null check before the cast, so no dispatcher is ever built around a missing
    * executor.
    */
   public final ExecutorDispatcher createDispatcher(final MixerBinding mixerBinding) {
      switch(index) {
      case 0:
         final Object backgroundExecutor = mixerBinding.getQualified(new QualifiedKey(BackgroundExecutor.class, Executor.class));
         Intrinsics.checkNotNullExpressionValue(backgroundExecutor, "c.get(Qualified.qualifie…a, Executor::class.java))");
         return new ExecutorDispatcher((Executor)backgroundExecutor);
      case 1:
         final Object lightweightExecutor = mixerBinding.getQualified(new QualifiedKey(LightweightExecutor.class, Executor.class));
         Intrinsics.checkNotNullExpressionValue(lightweightExecutor, "c.get(Qualified.qualifie…a, Executor::class.java))");
         return new ExecutorDispatcher((Executor)lightweightExecutor);
      case 2:
         final Object blockingExecutor = mixerBinding.getQualified(new QualifiedKey(BlockingExecutor.class, Executor.class));
         Intrinsics.checkNotNullExpressionValue(blockingExecutor, "c.get(Qualified.qualifie…a, Executor::class.java))");
         return new ExecutorDispatcher((Executor)blockingExecutor);
      default:
         final Object uiExecutor = mixerBinding.getQualified(new QualifiedKey(UiExecutor.class, Executor.class));
         Intrinsics.checkNotNullExpressionValue(uiExecutor, "c.get(Qualified.qualifie…a, Executor::class.java))");
         return new ExecutorDispatcher((Executor)uiExecutor);
      }
   }

   @Override
   public final Object create(MixerBinding container) {
      switch(index) {
      case 0:
         return this.createDispatcher(container);
      case 1:
         return this.createDispatcher(container);
      case 2:
         return this.createDispatcher(container);
      default:
         return this.createDispatcher(container);
      }
   }
}
