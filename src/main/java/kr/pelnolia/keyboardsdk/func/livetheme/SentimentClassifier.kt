/*
 * Runs a sentiment model on text. The constructor loads a PyTorch module and a vocabulary file.
 * predict turns text into token ids through FeatureConverter, passes them to the model with an
 * all-ones mask and all-zero type ids, and returns the index of the largest logit. destroy
 * releases the module and empties the vocabulary map.
 */
package kr.pelnolia.keyboardsdk.func.livetheme

import kr.pelnolia.keyboardsdk.func.nlp.FeatureConverter
import org.pytorch.IValue
import org.pytorch.Module
import org.pytorch.Tensor
import java.io.File

class SentimentClassifier(modulePath: String, vocabPath: String) {

    private val mModule: Module = Module.load(modulePath)
    private val dic = HashMap<String, Int>()
    var targetText: String = ""

    init {
        // Each vocabulary line maps to its line index.
        File(vocabPath).bufferedReader().useLines { lines ->
            lines.forEachIndexed { index, line ->
                dic[line] = index
            }
        }
    }

    /**
     * This is declared after the init block so that dic is already filled when it is passed in,
     * because property initializers and init blocks run in source order.
     */
    private val featureConverter = FeatureConverter(dic, DO_LOWER_CASE, MAX_SEQ_LEN, PAD_TO_MAX_LENGTH)

    fun destroy() {
        mModule.destroy()
        dic.clear()
    }

    /** Returns the index of the highest logit, or null if the model gives none. */
    fun predict(text: String): Int? {
        val feature = featureConverter.convert(text)

        // All three arrays have the same length as the ids. The mask marks every position as a
        // real token, and the type ids put every token in segment 0.
        val arrayX = LongArray(feature.inputIds.size)
        val arrayY = LongArray(feature.inputIds.size)
        val arrayZ = LongArray(feature.inputIds.size)

        val len = feature.inputIds.size
        if (len > 0) {
            for (i in 0 until len) {
                arrayX[i] = feature.inputIds[i]
                arrayY[i] = 1
                arrayZ[i] = 0
            }
        }

        // Each input has shape [1, len], a batch of one; for example, five ids give shape [1, 5].
        val inTensorBuffer = Tensor.fromBlob(
            arrayX, longArrayOf(
                1, len.toLong()
            )
        )
        val myMaskBuffer = Tensor.fromBlob(
            arrayY, longArrayOf(
                1, len.toLong()
            )
        )
        val myTypeBuffer = Tensor.fromBlob(
            arrayZ, longArrayOf(
                1, len.toLong()
            )
        )
        // The output is read as a string-keyed dict. A missing logits entry or an empty logits
        // array gives null; otherwise the result is the argmax, so logits [0.1, 2.3, -1.0] give 1.
        return mModule.forward(
            IValue.from(inTensorBuffer),
            IValue.from(myMaskBuffer),
            IValue.from(myTypeBuffer)
        ).toDictStringKey()[KEY_LOGITS]?.toTensor()?.dataAsFloatArray?.withIndex()?.maxByOrNull { it.value }?.index
    }

    companion object {
        private const val TAG = "SentimentClassifier"

        private const val DO_LOWER_CASE = false
        private const val PAD_TO_MAX_LENGTH = false
        private const val MAX_SEQ_LEN = 64
        private const val KEY_LOGITS = "logits"
    }
}
