/*
 * Settings adapter that adds an AccountProfileAdapter delegate wired to the logout listener, and
 * builds its inner adapter as a DelegateAdapter from the given binding, items and pool.
 */
package defpackage

class AccountProfileAdapter2(
    accountProfileItemClickListener: AccountProfileAdapter.OnLogoutClickListener,
    simpleValueItemClickListener: SimpleValueItemClickListener
) :
    SettingsAdapter(simpleValueItemClickListener,
        delegates = listOf(AccountProfileAdapter(accountProfileItemClickListener)),
        createAdapter = { binding, items, pool ->
            DelegateAdapter(binding, items, pool)
        })
