/*
 * Runs a multiple-choice test for the subject passed in the intent. It fetches the questions for
 * the subject's url and shows them one at a time as radio buttons. Each Next tap records the
 * picked option, or null when none is picked, in chosen. The size of chosen is the index of the
 * current question. After the last answer the score and elapsed time are shown and sent to the
 * server with the question ids and the chosen option ids. The server's message then replaces the
 * result text.
 */
package com.telmero.tenthclass.onlinePrepration.test.prep

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.telmero.tenthclass.R
import com.telmero.tenthclass.data.Repository
import com.telmero.tenthclass.dataStructures.onilineprep_model.Subject
import com.telmero.tenthclass.onlinePrepration.test.Question
import com.telmero.tenthclass.onlinePrepration.test.QuestionOption

/**
 * MCQ test of one subject (extras "clasObj", "subjectObj"): its questions by url, one at a time,
 * then the score, which is saved on the server.
 */
class TestActivity : AppCompatActivity() {

    private lateinit var subject: Subject
    private lateinit var repository: Repository
    private var questions: List<Question> = emptyList()
    /**
     * One entry per answered question, in order, with null for a skipped question. Its size
     * doubles as the index of the question on screen.
     */
    private val chosen = ArrayList<QuestionOption?>()
    /**
     * Taken when the questions arrive, so loading time is not counted. elapsedRealtime is
     * unaffected by changes to the wall clock.
     */
    private var startedAt = 0L

    private lateinit var progressBar: ProgressBar
    private lateinit var counter: TextView
    private lateinit var questionText: TextView
    private lateinit var options: RadioGroup
    private lateinit var next: Button
    private lateinit var result: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test)
        subject = intent.getSerializableExtra("subjectObj") as Subject
        repository = Repository.getInstance(this)

        findViewById<TextView>(R.id.testTitle).text = subject.title
        progressBar = findViewById(R.id.testProgress)
        counter = findViewById(R.id.testCounter)
        questionText = findViewById(R.id.testQuestion)
        options = findViewById(R.id.testOptions)
        next = findViewById(R.id.testNext)
        result = findViewById(R.id.testResult)

        next.setOnClickListener {
            val checked = options.findViewById<RadioButton>(options.checkedRadioButtonId)
            // The tag holds the option that showQuestion attached. With nothing checked, the id is
            // -1, findViewById returns null, and a null answer is recorded.
            chosen.add(checked?.tag as QuestionOption?)
            // For example, with 3 questions the third tap makes chosen hold 3 entries, which ends
            // the test.
            if (chosen.size < questions.size) showQuestion() else finishTest()
        }

        // When the response has no body or no questions, questions stays empty and the error
        // message or test_no_questions is shown instead.
        repository.getQuestionsByUrl(subject.url, 10).observe(this, Observer {
            progressBar.visibility = View.GONE
            if (it.body != null && it.body!!.questions.isNotEmpty()) {
                questions = it.body!!.questions
                startedAt = SystemClock.elapsedRealtime()
                showQuestion()
            } else {
                result.text = it.error?.message ?: getString(R.string.test_no_questions)
            }
        })
    }

    private fun showQuestion() {
        // After two answers this shows index 2, and the counter reads 3 of the total.
        val question = questions[chosen.size]
        counter.text = getString(R.string.test_counter, chosen.size + 1, questions.size)
        questionText.text = question.question
        options.removeAllViews()
        question.options.forEach { option ->
            options.addView(RadioButton(this).apply {
                // Each new button gets a fresh id so checkedRadioButtonId can find it. The tag
                // carries the option back to the Next handler.
                id = View.generateViewId()
                text = option.text
                tag = option
            })
        }
        next.visibility = View.VISIBLE
    }

    private fun finishTest() {
        // Skipped and wrong answers both count zero. For example, [correct, null, wrong] scores 1.
        val score = chosen.count { it?.isCorrect == true }
        // Whole seconds. For example, 125000 ms gives 125, which is sent below as 2 minutes and 5
        // seconds.
        val seconds = (SystemClock.elapsedRealtime() - startedAt) / 1000
        options.removeAllViews()
        next.visibility = View.GONE
        counter.text = ""
        questionText.text = getString(R.string.test_score, score, questions.size)

        // With no user or profile, toString gives "null", toIntOrNull gives null, and 0 is sent.
        val memberId = repository.getUser()?.profile?.memberID.toString().toIntOrNull() ?: 0
        repository.saveResultOnline(
            memberId,
            subject.title,
            questions.joinToString(",") { it.id.toString() },
            chosen.count { it != null }.toString(),
            chosen.joinToString(",") { (it?.id ?: 0).toString() },
            seconds / 60,
            seconds % 60,
            subject.url
        ).observe(this, Observer {
            if (it.body != null) {
                result.text = it.body!!.message
            } else {
                Toast.makeText(this, it.error?.message, Toast.LENGTH_LONG).show()
            }
        })
    }
}
