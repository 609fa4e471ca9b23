package com.lorritro.testing.entity

import com.lorritro.testing.chart.ResultDataSet
import kotlin.math.roundToInt

// [左耳，右耳，平均] 气传导
// [左耳，右耳，平均] 骨桥导
class HearingAvg {
    /**
     * Int.MIN_VALUE marks "no value yet". Index 0 holds sets whose type is 32 and index 1 holds all
     * other sets, the same split used by direct below.
     */
    val defMax = intArrayOf(Int.MIN_VALUE, Int.MIN_VALUE)
    val defAvg = Array(2) {
        intArrayOf(Int.MIN_VALUE, Int.MIN_VALUE, Int.MIN_VALUE)
    }
    /**
     * Each row is indexed by direct. Column 1 is used when isRight is true and column 0 otherwise.
     * Column 2 holds the pooled average of both.
     */
    val speechAvg = Array(2) {
        intArrayOf(Int.MIN_VALUE, Int.MIN_VALUE, Int.MIN_VALUE)
    }

    fun figureOut(result: List<ResultDataSet>): HearingAvg {
        // [气导，骨导]
        val directDef = floatArrayOf(0f, 0f)
        val directNum = intArrayOf(0, 0)

        // [气导，骨导]
        val directSpeechDef = floatArrayOf(0f, 0f)
        val directSpeechNum = intArrayOf(0, 0)

        result.forEach { data ->
            if(data.type != 8) { // 过滤自由场
                val direct = if(data.type == 32) 0 else 1
                val side = if(data.isRight) 1 else 0

                var avg = 0f
                var avg2 = 0f

                var num = 0

                var num2 = 0

                data.entries.forEach { temp ->
                    // 阈值
                    if(defMax[direct] < temp.y) {
                        defMax[direct] = temp.y.toInt()
                    }
                    num ++
                    avg += temp.y

                    // 平均值
                    if(temp.x == 500f || temp.x == 1000f || temp.x == 2000f || temp.x == 4000f) {
                        num2 ++
                        avg2 += temp.y
                    }
                }

                // 阈值
                if(num > 0) {
                    directDef[direct] += avg
                    directNum[direct] += num

                    // A later set with the same direct and side overwrites this value.
                    defAvg[direct][side] = (avg / num).roundToInt()
                }

                // 平均值
                if(num2 > 0) {
                    directSpeechDef[direct] += avg2
                    directSpeechNum[direct] += num2

                    speechAvg[direct][side] = (avg2 / num2).roundToInt()
                }
            }
        }

        // 总平均阈值
        for (i in 0 until 2) {
            // Column 2 is set only when both sides exist. It pools every point rather than
            // averaging the two sides: 3 points summing to 60 plus 1 point of 40 gives 100/4 = 25,
            // not 30.
            if (defAvg[i][0] != Int.MIN_VALUE && defAvg[i][1] != Int.MIN_VALUE && directNum[i] > 0) {
                val avg = directDef[i] / directNum[i]
                defAvg[i][2] = avg.roundToInt()
            }

            if (speechAvg[i][0] != Int.MIN_VALUE && speechAvg[i][1] != Int.MIN_VALUE && directSpeechNum[i] > 0) {
                val avg = directSpeechDef[i] / directSpeechNum[i]
                speechAvg[i][2] = avg.roundToInt()
            }
        }
        // Fields are never reset, so calling this again keeps the earlier maxima and side values.
        return this
    }
}
