package app.message

import androidx.lifecycle.z_2

class MessageState(
    val message: z_2<String> = z_2("")
)
