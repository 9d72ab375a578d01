package co.vellezo.offerwall.data

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import kotlin.random.Random

/** An ad sent without a priority gets a random one, so such ads come in no fixed order. */
class RandomPriorityAdapter : TypeAdapter<Float>() {
    override fun write(out: JsonWriter, value: Float?) {
        out.value(value)
    }

    override fun read(reader: JsonReader): Float {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return Random.nextFloat()
        }
        return reader.nextDouble().toFloat()
    }
}
