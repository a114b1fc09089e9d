/*
 * Feeds a RecyclerView from a mutable list of Chat objects, with one chat_receiver row per Chat.
 * The adapter keeps the very ArrayList it is given, so addData also grows the caller's list.
 */
package com.bravaro.speed.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravaro.speed.R
import com.bravaro.speed.model.Chat

class ChatAdapter(
    private val chat: ArrayList<Chat>
) :
    RecyclerView.Adapter<ChatAdapter.DataViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): DataViewHolder = DataViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.chat_receiver, parent, false
        )
    )

    override fun getItemCount(): Int = chat.size

    override fun onBindViewHolder(holder: DataViewHolder, position: Int) =
        holder.bind(chat[position])

    class DataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(chat: Chat) {
            chat.messages.map {
                itemView.findViewById<TextView>(R.id.message).text = it.body
            }
        }
    }

    fun addData(list: Chat) {
        // Wraps the single Chat in a one-element list, so each call appends exactly one row at the
        // end.
        chat.addAll(listOf(list))
    }
}
