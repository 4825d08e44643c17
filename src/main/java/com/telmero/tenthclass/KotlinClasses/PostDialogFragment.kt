/*
 * Collects a post in a dialog. The attach button opens the system content picker, the picked
 * content is copied into the app cache and typed as an image or a document by its extension, and
 * the send button hands the text, the trimmed link, the file and its type to the listener. Until
 * something is attached, the file is null and its type is FILE_NONE; a later attachment replaces
 * the earlier one.
 */
package com.telmero.tenthclass.KotlinClasses

import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import com.telmero.tenthclass.R
import java.io.File

/**
 * The "new post" dialog: a text, an optional YouTube link and an optional file. Post hands them
 * to the [PostDialogListener]; the listener decides whether to dismiss.
 */
class PostDialogFragment : DialogFragment() {

    interface PostDialogListener {
        fun onClickPost(file: File?, youTubeLink: String, comment: String, fileType: Int)
    }

    private var listener: PostDialogListener? = null
    private var file: File? = null
    private var fileType = FILE_NONE
    private lateinit var mFileName: TextView

    /**
     * Registered as a property so it exists before the fragment is created, as the result API
     * requires; a cancelled pick delivers null and changes nothing.
     */
    private val pickFile = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) attach(uri)
    }

    fun setPostDialogListener(l: PostDialogListener) {
        listener = l
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_post, container, false)
        val comment: EditText = root.findViewById(R.id.post_comment)
        val youtube: EditText = root.findViewById(R.id.post_youtube_link)
        mFileName = root.findViewById(R.id.post_attached_file)
        dialog?.setTitle(R.string.dashboard_new_post)
        root.findViewById<Button>(R.id.post_attach).setOnClickListener { pickFile.launch("*/*") }
        root.findViewById<Button>(R.id.post_send).setOnClickListener {
            // Only the link is trimmed; the text is passed on exactly as typed.
            listener?.onClickPost(file, youtube.text.toString().trim(), comment.text.toString(), fileType)
        }
        return root
    }

    /** Copies the picked document into the cache, so it can be sent as a file. */
    private fun attach(uri: Uri) {
        val resolver = requireContext().contentResolver
        val name = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        } ?: uri.lastPathSegment ?: "attachment"
        // File(name).name keeps only the last path part, so a display name like "a/b/report.pdf"
        // is saved as "report.pdf"; a cached file with the same name is overwritten.
        val copy = File(requireContext().cacheDir, File(name).name)
        // If no stream can be opened, the method returns before the current attachment is changed.
        resolver.openInputStream(uri)?.use { input -> copy.outputStream().use { input.copyTo(it) } } ?: return
        file = copy
        // The extension is compared in lower case: "Photo.JPG" becomes FILE_IMAGE and "notes.pdf"
        // becomes FILE_DOCUMENT.
        fileType = if (copy.extension.lowercase() in IMAGE_EXTENSIONS) FILE_IMAGE else FILE_DOCUMENT
        mFileName.text = copy.name
    }

    companion object {
        const val FILE_NONE = 0
        const val FILE_IMAGE = 1
        const val FILE_DOCUMENT = 2
        private val IMAGE_EXTENSIONS = setOf("jpg", "jpeg", "png", "gif", "webp")
    }
}
