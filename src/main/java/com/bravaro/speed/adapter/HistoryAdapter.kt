/*
 * Shows History entries as RecyclerView rows, each with a short date, a naira-prefixed amount, the
 * narration and a direction icon. Rows bind straight from the ArrayList the caller passed in, and
 * addData appends a batch to that same list in place.
 */
package com.bravaro.speed.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravaro.speed.R
import com.bravaro.speed.model.History
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class HistoryAdapter(
    private val history: ArrayList<History>
) :
    RecyclerView.Adapter<HistoryAdapter.DataViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): DataViewHolder = DataViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.history, parent, false
        )
    )

    override fun getItemCount(): Int = history.size

    override fun onBindViewHolder(holder: DataViewHolder, position: Int) =
        holder.bind(history[position])

    class DataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(history: History) {

            // Expects millisecond timestamps ending in a literal Z. The Z is matched as text, so
            // the zone is set to UTC, and the day shown is the one in the device's zone.
            val monthday = SimpleDateFormat("yyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
            monthday.timeZone = TimeZone.getTimeZone("UTC")
            // Text that does not match the pattern makes parse throw a ParseException, so binding
            // that row fails.
            val date = monthday.parse(history.date)
            // Reformats to a month abbreviation and a two-digit day: in an English locale and a
            // UTC device zone, 2021-03-05T09:15:00.000Z shows as Mar 05.
            val formatter = SimpleDateFormat("MMM dd")

            itemView.findViewById<TextView>(R.id.date).text = formatter.format(date!!)
            itemView.findViewById<TextView>(R.id.amountQuiz).text = "\u20A6" + history.amount
            itemView.findViewById<TextView>(R.id.narration).text = history.narration
            // Only the exact string DEPOSIT gets the received icon. Any other type, including
            // other casings or an empty value, gets the downward one.
            if (history.type == "DEPOSIT") {
                itemView.findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.received)
            } else {
                itemView.findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.downward)
            }
        }
    }

    fun addData(list: List<History>) {
        history.addAll(list)
    }
}
