/*
 * Holds view references for whichever layout built it, and root comes from either constructor. The
 * fields of the other layout stay uninitialised lateinit, so reading one throws
 * UninitializedPropertyAccessException. Callers must read only the fields that belong to the
 * constructor they used.
 */
package binding

import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView

/**
 * One binding class for two layouts: the category card (item_category, kind 3) and the report
 * dialog (dialog_report, kind 1). Each constructor fills the fields of its own layout.
 */
class CardItemBinding : ViewBinding {
    /**
     * Fixed at construction; getRoot returns it for either layout.
     */
    private val rootView: View

    /**
     * Card fields, set only by the first constructor.
     */
    lateinit var itemCard: MaterialCardView
    lateinit var recyclerView: RecyclerView
    lateinit var title: AppCompatTextView

    /**
     * Report-dialog fields, set only by the second constructor.
     */
    lateinit var btnCopyright: AppCompatButton
    lateinit var btnCancel: MaterialButton
    lateinit var btnOther: AppCompatButton
    lateinit var btnPrivacy: AppCompatButton
    lateinit var btnSubmit: MaterialButton
    lateinit var btnSensitive: AppCompatButton
    lateinit var btnSpam: AppCompatButton
    lateinit var edtReportReason: EditText

    constructor(
        root: MaterialCardView,
        itemCard: MaterialCardView,
        recyclerView: RecyclerView,
        title: AppCompatTextView,
        kind: Int,
    ) {
        rootView = root
        this.itemCard = itemCard
        this.recyclerView = recyclerView
        this.title = title
    }

    constructor(
        root: View,
        btnCopyright: AppCompatButton,
        btnCancel: MaterialButton,
        btnOther: AppCompatButton,
        btnPrivacy: AppCompatButton,
        btnSubmit: MaterialButton,
        btnSensitive: AppCompatButton,
        btnSpam: AppCompatButton,
        edtReportReason: EditText,
        kind: Int,
    ) {
        rootView = root
        this.btnCopyright = btnCopyright
        this.btnCancel = btnCancel
        this.btnOther = btnOther
        this.btnPrivacy = btnPrivacy
        this.btnSubmit = btnSubmit
        this.btnSensitive = btnSensitive
        this.btnSpam = btnSpam
        this.edtReportReason = edtReportReason
    }

    override fun getRoot(): View = rootView
}
