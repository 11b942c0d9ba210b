/*
 * Builds an ExecutorClient from a MixerBinding, pulling the CoreApp, a provider of
 * ProvidedComponent, and four executors looked up by the qualified keys given to the constructor.
 */
package app.tasks;

import app.lazy.DependencyFactory;
import app.lazy.QualifiedKey;

import appcore.CoreApp;

import client.ExecutorClient;

import core.MixerBinding;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import providers.ProvidedComponent;

public final class ExecutorComponentRegistrar implements DependencyFactory {

   public final QualifiedKey blockingProvider;

   public final QualifiedKey lightweightProvider;

   public final QualifiedKey backgroundProvider;

   public final QualifiedKey scheduledProvider;

   public ExecutorComponentRegistrar(QualifiedKey blockingProvider, QualifiedKey lightweightProvider, QualifiedKey backgroundProvider, QualifiedKey scheduledProvider) {
      this.blockingProvider = blockingProvider;
      this.lightweightProvider = lightweightProvider;
      this.backgroundProvider = backgroundProvider;
      this.scheduledProvider = scheduledProvider;
   }

   @Override
   public final Object create(MixerBinding dependencies) {
      // The keys are read in the fixed order blocking, lightweight, background, scheduled to match
      // the client's argument positions. A binding that returns another type for a key fails at
      // the cast with ClassCastException.
      return new ExecutorClient((CoreApp)dependencies.get(CoreApp.class), dependencies.getProvider(ProvidedComponent.class), (Executor)dependencies.getQualified(blockingProvider), (Executor)dependencies.getQualified(lightweightProvider), (Executor)dependencies.getQualified(backgroundProvider), (ScheduledExecutorService)dependencies.getQualified(scheduledProvider));
   }
}
