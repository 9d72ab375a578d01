/*
 * Holds correction and prediction flags, both on by default and exposed as plain fields, while
 * learning is always reported as enabled.
 */
package kr.pelnolia.playkeyboard.wordsuggestion.teacher

class SimpleTeacherConfig : Teacher.Config {
  @JvmField
  var correctionEnabled = true
  @JvmField
  var predictionEnabled = true

  override fun isCorrectionEnabled(): Boolean {
    return correctionEnabled;
  }

  override fun isPredictionEnabled(): Boolean {
    return predictionEnabled;
  }

  override fun isLearningEnabled(): Boolean {
    return true  // 학습 기능은 기본적으로 항상 활성화
  }
}
