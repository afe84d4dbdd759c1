/*
 * Attaches text watchers that append a separator at fixed lengths while the user types, for
 * phone-style, card-number and card-date fields.
 */
package tech.selrilin.greenbee.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

object TelText {

    fun putSpaces(editText: EditText){
        editText.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val size = s.toString().length
                // before == 0 means characters were inserted, so deleting never adds spaces. The
                // append itself fires this again at a length one higher, which is never a
                // threshold, so it does not loop. Trace: 123 becomes "123 ", then 456 reaches 7
                // and 78 reaches 10, and 90 reaches 13, giving "123 456 78 90 ".
                if (before == 0 && (size == 3 || size == 7 || size == 10 || size == 13)) {
                    editText.append(" ")
                }
            }
            override fun afterTextChanged(s: Editable?) { }
        })
    }

    fun putSpacesCard(editText: EditText){
        editText.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val size = s.toString().length
                // Groups by four: 1234 reaches length 4 and gains a space, the next four digits
                // reach 9, and four more reach 14.
                if (before == 0 && (size == 4 || size == 9 || size == 14)) {
                    editText.append(" ")
                }
            }
            override fun afterTextChanged(s: Editable?) { }
        })
    }

    fun putSpacesCardDate(editText: EditText){
        editText.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val size = s.toString().length
                // After two characters a slash is appended, so 12 becomes 12/. Deleting back to
                // two characters does not add it again, because before is nonzero then.
                if (before == 0 && (size == 2)) {
                    editText.append("/")
                }
            }
            override fun afterTextChanged(s: Editable?) { }
        })
    }


}
