/*
 * Builds a PackageInfoHolder wired from one DialogDependencies. It creates three
 * DialogComponentProviders over that input with indexes 0, 1 and 2, and four IndexedFactory
 * providers with indexes 0 to 3. Each factory receives the three dependency providers, and the
 * filled holder is returned.
 */
package app.crypto.params;

import app.factory.IndexedFactory;
import app.image.PackageInfoHolder;

import app.inject.DialogComponentProvider;
import app.inject.DialogDependencies;

import app.provider.Provider;
import app.scope.ScopedProvider;

@SuppressWarnings("all")
public final class DependencyGraph {

    /**
     * Must be assigned before build is called.
     */
    public DialogDependencies provider;

    public final PackageInfoHolder build() {
        DialogDependencies provider = this.provider;
        if (provider == null) {
            throw new IllegalStateException(DialogDependencies.class.getCanonicalName() + " must be set");
        }
        PackageInfoHolder holder = new PackageInfoHolder();
        holder.component = holder;
        // Indexes 0 and 2 are wrapped with ScopedProvider.wrap, while index 1 is stored unwrapped.
        holder.firstDependencyProvider = ScopedProvider.wrap(new DialogComponentProvider(provider, 0));
        Provider thirdDependency = ScopedProvider.wrap(new DialogComponentProvider(provider, 2));
        holder.thirdDependencyProvider = thirdDependency;
        DialogComponentProvider secondDependency = new DialogComponentProvider(provider, 1);
        holder.secondDependencyProvider = secondDependency;
        // The factories below take the providers stored above, always in the order first, third,
        // second; the four factories differ only in their index, which is 2, 3, 0 and 1 in turn.
        Provider first = (Provider) holder.firstDependencyProvider;
        holder.thirdFactoryProvider = ScopedProvider.wrap(
                new IndexedFactory(first, thirdDependency, secondDependency, 2));
        holder.fourthFactoryProvider = ScopedProvider.wrap(new IndexedFactory(
                (Provider) holder.firstDependencyProvider,
                (Provider) holder.thirdDependencyProvider,
                (Provider) holder.secondDependencyProvider,
                3));
        holder.firstFactoryProvider = ScopedProvider.wrap(new IndexedFactory(
                (Provider) holder.firstDependencyProvider,
                (Provider) holder.thirdDependencyProvider,
                (Provider) holder.secondDependencyProvider,
                0));
        holder.secondFactoryProvider = ScopedProvider.wrap(new IndexedFactory(
                (Provider) holder.firstDependencyProvider,
                (Provider) holder.thirdDependencyProvider,
                (Provider) holder.secondDependencyProvider,
                1));
        return holder;
    }
}
