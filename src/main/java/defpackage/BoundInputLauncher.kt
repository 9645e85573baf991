/*
 * Adapts a launcher that needs an input into one that takes Unit, by storing the input beforehand.
 * launcher, contract and input must be set before launch is called or lazyContract is used. launch
 * forwards the stored input, and unregister forwards to the wrapped launcher. contractForLaunch
 * returns launchContract, which is a separate field from lazyContract and must also be assigned.
 */
package defpackage

import android.content.Context
import android.content.Intent

/**
 * Launches [launcher] with a preset [input] and exposes [contract] as a contract without input.
 */
class BoundInputLauncher<I, O> : ActivityLauncher<Unit>() {

    lateinit var launcher: ActivityLauncher<I>
    lateinit var contract: ResultContract<I, O>
    var input: I? = null
    /**
     * Built on first use, its methods delegate to contract and pass the stored input.
     */
    val lazyContract: Lazy<ResultContract<Unit, O>> = lazy {
        object : ResultContract<Unit, O>() {
            override fun parseResult(resultCode: Int, intent: Intent?): O =
                resultContract().parseResult(resultCode, intent)

            override fun createIntent(context: Context, input: Unit): Intent {
                return resultContract()
                    .createIntent(
                        context,
                        typedInput()
                    )
            }
        }
    }
    lateinit var launchContract: ResultContract<Unit, O>

    override fun launch(input: Unit, options: ActivityOptionsCompat?) {
        launcher.launch(this.input as I, options)
    }

    private fun lazyContractValue() = lazyContract.value

    override fun unregister() {
        launcher.unregister()
    }

    override fun contractForLaunch(): ResultContract<Unit, O> {
        return launchContract
    }

    fun resultContract() = contract

    fun typedInput() = input as I
}
