package app.di

import dagger.Module
import dagger.Provides

@Module
class SingletonModule {
    /**
     * Unscoped, so each injection calls zb.j_2.k() again.
     */
    @Provides
    fun provideInstance(): zb.j_2 = zb.j_2.k()
}
