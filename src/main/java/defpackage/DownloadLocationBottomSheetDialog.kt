/*
 * Shows a location path item for DownloadLocationViewModel. State is collected from onCreate and
 * sent to handleState. onViewCreated builds the binder and the click handling. A Location state
 * rebinds the item and a Content state changes nothing. A tap on the path row calls the view
 * model's onLocationPathClick.
 */
package defpackage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels

class DownloadLocationBottomSheetDialog :
    BaseBindingFragment<DownloadLocationBinding, DownloadLocationViewModel>() {
    override val contentProvider: ContentProvider = ContentProviderHolder.DEFAULT.get()
    override val viewModel: DownloadLocationViewModel by viewModels { viewModelFactory() }

    private lateinit var itemLocationPathBinder: ItemLocationPathBinder

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ) = DownloadLocationBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // handleState uses itemLocationPathBinder, which is assigned only in bindViewLocation, so
        // a Location state must not reach bindItem before onViewCreated has run.
        observeState()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        bindViewLocation()
    }

    private fun bindViewLocation() {
        itemLocationPathBinder = ItemLocationPathBinder(binding().viewLocationPath)
        binding().viewLocationPath.root.setOnClickListener(::onClick)
        binding().root.cornerRadiusRoot()
    }

    private fun observeState() {
        viewModel.state.collectWhenStarted(this, ::handleState)
    }

    private fun onClick(view: View) {
        viewModel.onLocationPathClick()
    }

    fun handleState(state: DownloadLocationScreenState) {
        when (state) {
            is DownloadLocationScreenState.Location -> bindItem(state.item)
            is DownloadLocationScreenState.Content -> {}
        }
    }

    fun bindItem(item: SelectionItem) {
        itemLocationPathBinder.bind(item)
    }
}
