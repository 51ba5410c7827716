/*
 * Dagger factory that builds a new DefaultStatementRepository on each get() call, from whatever
 * StatementApi its provider supplies at that moment. create and the constructor only store the
 * provider, and newInstance skips providers entirely.
 */
package app.database.mapping;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StatementFactory implements Factory<DefaultStatementRepository>
{
    public final Provider<StatementApi> provider;

    public StatementFactory(Provider<StatementApi> provider)
    {
        this.provider = provider;
    }

    public static StatementFactory create(Provider<StatementApi> provider)
    {
        return new StatementFactory(provider);
    }

    @Override
    public DefaultStatementRepository get()
    {
        return newInstance(this.provider.get());
    }

    public static DefaultStatementRepository newInstance(StatementApi statementApi)
    {
        return new DefaultStatementRepository(statementApi);
    }
}
