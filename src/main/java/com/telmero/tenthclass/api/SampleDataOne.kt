/*
 * Builds a fixed catalog of classes and subject lists in memory, with every value written directly
 * into the code. getClassesList wraps the tenth-class subject list and a single ClassDetail into
 * one Clas. It then walks its result and gives each Clas a value from
 * AppConstants.CLASS_ITEM_COLORS. Every subject builder creates a new ArrayList, appends Subject
 * objects one by one and returns it, so the order of the add calls is the order of the list. No
 * state is kept between calls: each call constructs fresh objects, and the only mutation is the
 * colorIndex write on the Clas objects just made.
 */
package com.telmero.tenthclass.api

import com.telmero.tenthclass.dataStructures.onilineprep_model.Clas
import com.telmero.tenthclass.dataStructures.onilineprep_model.Subject
import com.telmero.tenthclass.dataStructures.posting.ClassDetail
import com.telmero.tenthclass.utils.AppConstants

/**
 * A Kotlin object, so there is a single instance and no constructor. It declares no properties, so
 * nothing is shared between callers except what they do with the returned objects.
 */
object SampleDataOne {

    /**
     * Returns a new list on every call. It builds the Clas entries first and assigns colors
     * afterwards, because the color pass walks whatever is already in the list. Adding a Clas
     * after the forEach would leave that entry without a color assignment.
     */
    fun getClassesList():List<Clas> {
        val classes = ArrayList<Clas>()

        // The first argument, 21, is the same number that every Subject from getTenthSubjects
        // carries as its fifth argument. Keep the two in step if either one changes.
        val tenthClass =
            ClassDetail(21, "10th Class (Urdu Medium)", "http://www.learnhub.example/online-test/10th-test-preparation.aspx")
        // Calls getTenthSubjects here, so each getClassesList call also builds a fresh set of
        // sixteen tenth-class Subject objects. The ClassDetail goes in as a one-element list.
        classes.add(Clas("10", listOf(tenthClass), getTenthSubjects()))

        // cycle through the first four item colors
        var i = 0
        // The loop runs once per Clas in list order. With the single entry added above, it reads
        // only position 0 of the table, and i ends at 1.
        classes.forEach{
            // Post-increment reads position i and only then advances it. colorIndex receives the
            // table's entry at that position, not the position itself. The table must have at
            // least as many entries as the positions read, up to four, or this indexing throws.
            it.colorIndex = AppConstants.CLASS_ITEM_COLORS[i++]
            // The check runs after the increment. With five classes, i becomes 1, 2, 3 and then 4
            // after the fourth item, which used position 3. It resets here so that the fifth item
            // uses position 0 again, giving positions 0, 1, 2, 3, 0.
            if (i > 3) i = 0
        }

        // The ArrayList is handed back typed as the read-only List interface, and callers get a
        // separate list each time.
        return classes
    }


    /**
     * Builds six Subjects, all in the five-argument form with full http page addresses and 41 as
     * the last argument. The order of the add calls, not the first numbers, sets the list order.
     */
    private fun getFiveClassSubjects():List<Subject> {

        val subjects = ArrayList<Subject>()

        // The first numbers in this list run 138 to 142 and then jump to 148 for the last entry.
        // The list does not depend on them being consecutive.
        val sc = Subject(
            138,
            "Science",
            "https://data.learnhub.example/images/brainup-app/science-5th.jpg",
            "http://www.learnhub.example/online-test/science-5th-class-online-test-mcqs.aspx",
            41
        )

        subjects.add(sc)

        val math = Subject(
            139,
            "Mathematics",
            "https://data.learnhub.example/images/brainup-app/math-5th-class-english-medium.png",
            "http://www.learnhub.example/online-test/mathematics-5th-class-online-test-mcqs.aspx",
            41
        )

        subjects.add(math)

        val en = Subject(
            140,
            "English",
            "https://data.learnhub.example/images/brainup-app/english-5th.jpg",
            "http://www.learnhub.example/online-test/english-5th-class-online-test-mcqs.aspx",
            41
        )

        subjects.add(en)

        // Entries are appended one at a time, so inserting a new subject between two add calls
        // places it at exactly that position in the returned list.
        val isl = Subject(
            141,
            "Islamiat",
            "https://data.learnhub.example/images/brainup-app/islamiat-5th.jpg",
            "http://www.learnhub.example/online-test/islamiat-5th-class-online-test-mcqs.aspx",
            41
        )

        subjects.add(isl)

        val urdu = Subject(
            142,
            "Urdu",
            "https://data.learnhub.example/images/brainup-app/urdu-5th.jpg",
            "http://www.learnhub.example/online-test/urdu-5th-class-online-test-mcqs.aspx",
            41
        )

        subjects.add(urdu)

        // Uses the same generic image address that the GK and VU builders also use for subjects
        // with no subject-specific picture.
        val socialStudy = Subject(
            148,
            "Social Study",
            "https://data.learnhub.example/images/ots-img.png",
            "http://www.learnhub.example/online-test/islamiat-5th-class-online-test-mcqs.aspx",
            41
        )

        subjects.add(socialStudy)

        // Returns the ArrayList as a List, and each call produces new Subject objects.
        return subjects

    }

    /**
     * Public, and also called by getClassesList. It builds sixteen Subjects, all with 21 as the
     * fifth argument. Unlike the other builders, its fourth argument is a bare page name ending in
     * .aspx with no scheme or host. Keep that form when adding entries here.
     */
    fun getTenthSubjects():List<Subject>{

        val subjects = ArrayList<Subject>()

        // The first numbers are not sorted: 101 comes before 100 and 98. The list order follows
        // the add calls only.
        val en = Subject(
            101,
            "English",
            "https://data.learnhub.example/images/brainup-app/english-10th.jpg",
            "english-10th-class-online-test-mcqs.aspx",
            21
        )

        subjects.add(en)

        val urdu = Subject(
            100,
            "Urdu",
            "https://data.learnhub.example/images/brainup-app/urdu-10th.jpg",
            "urdu-10th-class-online-test-mcqs.aspx",
            21
        )

        subjects.add(urdu)

        val isl = Subject(
            98,
            "Islamiat",
            "https://data.learnhub.example/images/brainup-app/islamiat-10th.jpg",
            "islamiat-10th-class-online-test-mcqs.aspx",
            21
        )

        subjects.add(isl)

        // Still the five-argument form. Only the seven entries from Maths through General Science
        // use the longer form.
        val ps = Subject(
            99,
            "Pakistan Study",
            "https://data.learnhub.example/images/brainup-app/pak-srtudy-10th.jpg",
            "pak-studies-10th-class-online-test-mcqs.aspx",
            21
        )

        subjects.add(ps)

        // Eight-argument form: after the usual five values, it takes a second number, a second
        // bare page name containing english-medium, and 22 in place of 21. The same pattern is
        // used for Physics, Chemistry, Biology, Computer Science, General Math and General
        // Science.
        val math = Subject(
            112,
            "Maths",
            "https://data.learnhub.example/images/brainup-app/urdu-medium-math-10th.jpg",
            "mathematics-10th-class-online-test-mcqs.aspx",
            21,
            107,
            "maths-10th-english-medium-class-online-test-mcqs.aspx",
            22
        )

        subjects.add(math)

        // The second number (124) is larger than the first (120) here, while for Chemistry,
        // Biology and Computer Science it is smaller. Code reading these pairs cannot rely on
        // either one being the lower value.
        val ph = Subject(
            120,
            "Physics",
            "https://data.learnhub.example/images/brainup-app/urdu-physics-10th.jpg",
            "physics-10th-class-online-test-mcqs.aspx",
            21,
            124,
            "physics-10th-english-medium-class-online-test-mcqs.aspx",
            22
        )

        subjects.add(ph)

        val mch = Subject(
            108,
            "Chemistry",
            "https://data.learnhub.example/images/brainup-app/urdu-medium-chemistr-10th.jpg",
            "chemistry-10th-class-online-test-mcqs.aspx",
            21,
            105,
            "chemistry-10th-english-medium-class-online-test-mcqs.aspx",
            22
        )

        subjects.add(mch)

        val mb = Subject(
            109,
            "Biology",
            "https://data.learnhub.example/images/brainup-app/urdu-medium-bio-10th.jpg",
            "biology-10th-class-online-test-mcqs.aspx",
            21,
            106,
            "biology-10th-english-medium-class-online-test-mcqs.aspx",
            22
        )

        subjects.add(mb)

        val cs = Subject(
            118,
            "Computer Science",
            "https://data.learnhub.example/images/brainup-app/computer-science-urdu-medium-10th.jpg",
            "computer-science-10th-class-online-test-mcqs.aspx",
            21,
            104,
            "computer-science-10th-english-medium-class-online-test-mcqs.aspx",
            22
        )

        subjects.add(cs)

        val gm = Subject(
            119,
            "General Math",
            "https://data.learnhub.example/images/brainup-app/general-math-urdu-medium-10th.jpg",
            "general-math-10th-class-online-test-mcqs.aspx",
            21,
            121,
            "general-maths-10th-english-medium-class-online-test-mcqs.aspx",
            22
        )

        subjects.add(gm)

        val gsc = Subject(
            115,
            "General Science",
            "https://data.learnhub.example/images/brainup-app/general-science-urdu-medium-10th.jpg",
            "general-science-10th-class-online-test-mcqs.aspx",
            21,
            116,
            "general-science-10th-english-medium-class-online-test-mcqs.aspx",
            22
        )

        subjects.add(gsc)

        // From here to the end of the list, entries return to the five-argument form with only the
        // 21 grouping value.
        val edu = Subject(
            110,
            "Education",
            "https://data.learnhub.example/images/brainup-app/education-10th.jpg",
            "education-10th-class-online-test-mcqs.aspx",
            21
        )

        subjects.add(edu)

        val iEl = Subject(
            102,
            "Islamiat Elective",
            "https://data.learnhub.example/images/brainup-app/islamiat-elective-10th.jpg",
            "islamiat-elective-10th-class-online-test-mcqs.aspx",
            21
        )

        subjects.add(iEl)


        // Placed after Islamiat Elective and before Punjabi. Moving the add call changes its
        // position in the returned list, independently of the number 117.
        val economics = Subject(
            117,
            "Home Economics",
            "https://data.learnhub.example/images/brainup-app/home-economics-10th.jpg",
            "home-economics-10th-class-online-test-mcqs.aspx",
            21
        )

        subjects.add(economics)

        val punjabi = Subject(
            103,
            "Punjabi",
            "https://data.learnhub.example/images/brainup-app/punjabi-10th.jpg",
            "punjabi-10th-class-online-test-mcqs.aspx",
            21
        )

        subjects.add(punjabi)

        val civics = Subject(
            131,
            "Civics",
            "https://data.learnhub.example/images/brainup-app/civics-10th.jpg",
            "civics-10th-class-online-test-mcqs.aspx",
            21
        )

        subjects.add(civics)

        // Returns the sixteen entries in the order they were added.
        return subjects
    }

    /**
     * Every fourth argument is a full http address. The fifth argument changes in blocks of 4, 6,
     * 8 and 10, and within each block the page names share one segment: fsc, ics, icom and fa in
     * that order. Seven entries use a seven-argument form that adds a second number and a second
     * full address.
     */
    private fun getInterPart1Subjects():List<Subject>{

        val subjects = ArrayList<Subject>()

        // Opens the block with fifth argument 4, which covers the seven entries from English
        // through Biology, all with fsc-part-1 page addresses.
        val en =
            Subject(
                197,
                "English",
                "https://data.learnhub.example/images/brainup-app/english-11th.jpg",
                "http://www.learnhub.example/online-test/english-fsc-part-1-11th-class-mcqs.aspx",
                4
            )

        subjects.add(en)

        val urdu =
            Subject(
                10,
                "Urdu",
                "https://data.learnhub.example/images/brainup-app/urdu-11th.jpg",
                "http://www.learnhub.example/online-test/urdu-fsc-part-1-11th-class-mcqs.aspx",
                4
            )

        subjects.add(urdu)

        val isl =
            Subject(
                9,
                "Islamiat",
                "https://data.learnhub.example/images/brainup-app/islamiat-11th.jpg",
                "http://www.learnhub.example/online-test/islamiat-fsc-part-1-11th-class-mcqs.aspx",
                4
            )

        subjects.add(isl)

        val m =
            Subject(
                8,
                "Mathematics",
                "https://data.learnhub.example/images/brainup-app/math-11th.jpg",
                "http://www.learnhub.example/online-test/mathematics-fsc-part-1-11th-class-mcqs.aspx",
                4
            )

        subjects.add(m)

        val ph =
            Subject(
                4,
                "Physics",
                "https://data.learnhub.example/images/brainup-app/physics-11th.jpg",
                "http://www.learnhub.example/online-test/physics-fsc-part-1-11th-class-mcqs.aspx",
                4
            )

        subjects.add(ph)

        val ch =
            Subject(
                6,
                "Chemistry",
                "https://data.learnhub.example/images/brainup-app/chemsitry-11th.jpg",
                "http://www.learnhub.example/online-test/chemistry-fsc-part-1-11th-class-mcqs.aspx",
                4
            )

        subjects.add(ch)

        val bio =
            Subject(
                5,
                "Biology",
                "https://data.learnhub.example/images/brainup-app/biology-11th.jpg",
                "http://www.learnhub.example/online-test/biology-fsc-part-1-11th-class-mcqs.aspx",
                4
            )

        subjects.add(bio)

        // Opens the block with fifth argument 6: Computer Science, Economics and Statistics, all
        // with ics-part-1 page addresses.
        val cs =
            Subject(
                21,
                "Computer Science",
                "https://data.learnhub.example/images/brainup-app/computer-science-11th.jpg",
                "http://www.learnhub.example/online-test/computer-science-ics-part-1-11th-class-mcqs.aspx",
                6
            )

        subjects.add(cs)


        // Seven-argument form: a second number and a second full address, with no trailing eighth
        // value, unlike the eight-argument form in getTenthSubjects. Here the first page name
        // contains urdu-medium and the second does not.
        val eco = Subject(
            182,
            "Economics",
            "https://data.learnhub.example/images/brainup-app/economics-11th.jpg",
            "http://www.learnhub.example/online-test/economics-urdu-medium-ics-part-1-11th-class-mcqs.aspx",
            6,
            19,
            "http://www.learnhub.example/online-test/economics-ics-part-1-11th-class-mcqs.aspx"
        )

        subjects.add(eco)

        val st = Subject(
            20,
            "Statistics",
            "https://data.learnhub.example/images/brainup-app/stat-11th.jpg",
            "http://www.learnhub.example/online-test/statistics-ics-part-1-11th-class-mcqs.aspx",
            6
        )

        subjects.add(st)

        // Opens the block with fifth argument 8: Business Mathematics and the three Principles
        // subjects, all with icom-part-1 page addresses.
        val busMath = Subject(
            25,
            "Business Mathematics",
            "https://data.learnhub.example/images/brainup-app/business-math-11th.jpg",
            "http://www.learnhub.example/online-test/business-mathematics-icom-part-1-11th-class-mcqs.aspx",
            8
        )

        subjects.add(busMath)



        // Here the second address is the one containing english-medium, which is the reverse of
        // the Economics entry above. The slot holding a given medium's page is not the same across
        // entries.
        val bufEco = Subject(
            24,
            "Principles of Economics",
            "https://data.learnhub.example/images/brainup-app/princniple-of-economics-11th.jpg",
            "http://www.learnhub.example/online-test/principles-of-economics-icom-part-1-11th-class-mcqs.aspx",
            8,
            187,
            "http://www.learnhub.example/online-test/principles-of-economics-english-medium-icom-part-1-11th-class-mcqs.aspx"
        )

        subjects.add(bufEco)

        val comm = Subject(
            26,
            "Principles of Commerce",
            "",
            "http://www.learnhub.example/online-test/principles-of-commerce-icom-part-1-11th-class-mcqs.aspx",
            8,
            188,
            "http://www.learnhub.example/online-test/principles-of-commerce-english-medium-icom-part-1-11th-class-mcqs.aspx"
        )

        subjects.add(comm)


        // Like Economics, the first address names urdu-medium and the second omits the medium, so
        // slot order again differs from Principles of Economics.
        val acc = Subject(
            186,
            "Principles of Accounting",
            "https://data.learnhub.example/images/brainup-app/accounting-11th.jpg",
            "http://www.learnhub.example/online-test/principles-of-accounting-urdu-medium-icom-part-1-11th-class-mcqs.aspx",
            8,
            23,
            "http://www.learnhub.example/online-test/principles-of-accounting-icom-part-1-11th-class-mcqs.aspx"
        )

        subjects.add(acc)


        // Opens the block with fifth argument 10, running to the end of the list. All its page
        // addresses contain fa-part-1.
        val pe = Subject(
            32,
            "Physical Education",
            "",
            "http://www.learnhub.example/online-test/physical-education-fa-part-1-11th-class-mcqs.aspx",
            10,
            184,
            "http://www.learnhub.example/online-test/physical-education-english-medium-fa-part-1-11th-class-mcqs.aspx"
        )

        subjects.add(pe)

        val el = Subject(
            33,
            "Islamiate Elective",
            "",
            "http://www.learnhub.example/online-test/islamiate-elective-fa-part-1-11th-class-mcqs.aspx",
            10
        )

        subjects.add(el)


        val persian = Subject(
            34,
            "Persian",
            "https://data.learnhub.example/images/brainup-app/persion-11th.jpg",
            "http://www.learnhub.example/online-test/persian-fa-part-1-11th-class-mcqs.aspx",
            10
        )

        subjects.add(persian)

        // Seven-argument form in which the second address carries english-medium. Its image
        // address also names urdu-medium.
        val edt = Subject(
            35,
            "Education",
            "https://data.learnhub.example/images/brainup-app/education-urdu-medium-11th.jpg",
            "http://www.learnhub.example/online-test/education-fa-part-1-11th-class-mcqs.aspx",
            10,
            183,
            "http://www.learnhub.example/online-test/education-english-medium-fa-part-1-11th-class-mcqs.aspx"
        )

        subjects.add(edt)

        val ph_ts = Subject(
            36,
            "Pakistan History",
            "",
            "http://www.learnhub.example/online-test/pakistan-history-fa-part-1-11th-class-mcqs.aspx",
            10
        )

        subjects.add(ph_ts)

        val pt = Subject(
            37,
            "Psychology",
            "",
            "http://www.learnhub.example/online-test/psychology-fa-part-1-11th-class-mcqs.aspx",
            10
        )

        subjects.add(pt)

        val soc = Subject(
            38,
            "Sociology",
            "",
            "http://www.learnhub.example/online-test/sociology-fa-part-1-11th-class-mcqs.aspx",
            10
        )

        subjects.add(soc)

        val punjabi= Subject(
            39,
            "Punjabi",
            "https://data.learnhub.example/images/brainup-app/punjabi-11th.jpg",
            "http://www.learnhub.example/online-test/punjabi-fa-part-1-11th-class-mcqs.aspx",
            10
        )

        subjects.add(punjabi)

        val civics= Subject(
            40,
            "Civics",
            "",
            "http://www.learnhub.example/online-test/civics-fa-part-1-11th-class-mcqs.aspx",
            10
        )

        subjects.add(civics)


        // The last of the seven seven-argument entries in this list, again with english-medium in
        // the second address.
        val ft= Subject(
            43,
            "Fine Arts",
            "",
            "http://www.learnhub.example/online-test/fine-arts-fa-part-1-11th-class-mcqs.aspx",
            10,
            185,
            "http://www.learnhub.example/online-test/fine-arts-english-medium-fa-part-1-11th-class-mcqs.aspx"
        )

        subjects.add(ft)




        // Returns the Part 1 list in insertion order, with the 4, 6, 8 and 10 blocks kept
        // contiguous.
        return subjects

    }

    /**
     * Built like getInterPart1Subjects, with full http addresses and the same four page-name
     * segments. The blocks use fifth arguments 5, 7, 9 and 12 instead of 4, 6, 8 and 10. Seven
     * entries again use the seven-argument form.
     */
    private fun getInterPart2Subjects():List<Subject>{

        val subjects = ArrayList<Subject>()

        // Opens the block with fifth argument 5: English through Biology, seven entries, all with
        // fsc-part-2 addresses.
        val en =
            Subject(
                14,
                "English",
                "https://data.learnhub.example/images/brainup-app/english-12th.jpg",
                "http://www.learnhub.example/online-test/english-fsc-part-2-12th-class-mcqs.aspx",
                5
            )

        subjects.add(en)

        val urdu =
            Subject(
                12,
                "Urdu",
                "https://data.learnhub.example/images/brainup-app/urdu-12th.jpg",
                "http://www.learnhub.example/online-test/urdu-fsc-part-2-12th-class-mcqs.aspx",
                5
            )

        subjects.add(urdu)

        val ps =
            Subject(
                13,
                "Pakistan Studies",
                "https://data.learnhub.example/images/brainup-app/pak-study-12th.jpg",
                "http://www.learnhub.example/online-test/pakistan-studies-fsc-part-2-12th-class-mcqs.aspx",
                5
            )

        subjects.add(ps)

        val math =
            Subject(
                17,
                "Mathematics",
                "https://data.learnhub.example/images/brainup-app/matheamtics-books.jpg",
                "http://www.learnhub.example/online-test/mathematics-fsc-part-2-12th-class-mcqs.aspx",
                5
            )

        subjects.add(math)

        val phys =
            Subject(
                15,
                "Physics",
                "https://data.learnhub.example/images/brainup-app/physics-12th.jpg",
                "http://www.learnhub.example/online-test/physics-fsc-part-2-12th-class-mcqs.aspx",
                5
            )

        subjects.add(phys)

        val chem =
            Subject(
                18,
                "Chemistry",
                "https://data.learnhub.example/images/brainup-app/chemistry-12th.jpg",
                "http://www.learnhub.example/online-test/chemistry-fsc-part-2-12th-class-mcqs.aspx",
                5
            )

        subjects.add(chem)

        val bio =
            Subject(
                16,
                "Biology",
                "https://data.learnhub.example/images/brainup-app/Biology-12th.jpg",
                "http://www.learnhub.example/online-test/biology-fsc-part-2-12th-class-mcqs.aspx",
                5
            )

        subjects.add(bio)

        // Opens the block with fifth argument 7: Computer Science, Economics and Statistics with
        // ics-part-2 addresses.
        val cs =
            Subject(
                22,
                "Computer Science",
                "https://data.learnhub.example/images/brainup-app/computer-science-12th.jpg",
                "http://www.learnhub.example/online-test/computer-science-ics-part-2-12th-class-mcqs.aspx",
                7
            )

        subjects.add(cs)


        // Seven-argument form: the first address contains urdu-medium, and the second, 42, points
        // to the address without a medium segment.
        val eco = Subject(
            196,
            "Economics",
            "https://data.learnhub.example/images/brainup-app/economics-urdu-medium-12th.jpg",
            "http://www.learnhub.example/online-test/economics-urdu-medium-ics-part-2-12th-class-mcqs.aspx",
            7,
            42,
            "http://www.learnhub.example/online-test/economics-ics-part-2-12th-class-mcqs.aspx"
        )

        subjects.add(eco)

        val st = Subject(
            30,
            "Statistics",
            "https://data.learnhub.example/images/brainup-app/stats-12th.jpg",
            "http://www.learnhub.example/online-test/statistics-ics-part-2-12th-class-mcqs.aspx",
            7
        )

        subjects.add(st)

        // Opens the block with fifth argument 9: Business Statistics and three more icom-part-2
        // entries.
        val busStat = Subject(
            31,
            "Business Statistics",
            "https://data.learnhub.example/images/brainup-app/business-stat-12th.jpg",
            "http://www.learnhub.example/online-test/business-statistics-icom-part-2-12th-class-mcqs.aspx",
            9
        )

        subjects.add(busStat)


        val p_bank= Subject(
            193,
            "Principles of Banking",
            "",
            "http://www.learnhub.example/online-test/principles-of-banking-urdu-medium-icom-part-2-12th-class-mcqs.aspx",
            9,
            27,
            "http://www.learnhub.example/online-test/principles-of-banking-icom-part-2-12th-class-mcqs.aspx"
        )

        subjects.add(p_bank)

        // Here the english-medium address is in the second slot, while the two Principles entries
        // around it carry urdu-medium in the first slot.
        val comm_geo= Subject(
            29,
            "Commercial Geography",
            "https://data.learnhub.example/images/brainup-app/commercial-geography-12th.jpg",
            "http://www.learnhub.example/online-test/commercial-geography-icom-part-2-12th-class-mcqs.aspx",
            9,
            195,
            "http://www.learnhub.example/online-test/commercial-geography-english-medium-icom-part-2-12th-class-mcqs.aspx"
        )

        subjects.add(comm_geo)

        val p_acc= Subject(
            194,
            "Principles of Accounting",
            "https://data.learnhub.example/images/brainup-app/principle-of-accounting-12th.jpg",
            "http://www.learnhub.example/online-test/principles-of-accounting-urdu-medium-icom-part-2-12th-class-mcqs.aspx",
            9,
            28,
            "http://www.learnhub.example/online-test/principles-of-accounting-icom-part-2-12th-class-mcqs.aspx"
        )

        subjects.add(p_acc)


        // Opens the block with fifth argument 12, which runs to the end of the list. Every page
        // address in it contains fa-part-2.
        val physcalEdu= Subject(
            49,
            "Physical Education",
            "https://data.learnhub.example/images/brainup-app/physical-education-urdu-medium-12th.jpg",
            "http://www.learnhub.example/online-test/physical-education-fa-part-2-12th-class-mcqs.aspx",
            12,
            189,
            "http://www.learnhub.example/online-test/physical-education-english-medium-fa-part-2-12th-class-mcqs.aspx"
        )

        subjects.add(physcalEdu)

        val eliEl= Subject(
            47,
            "Islamiate Elective",
            "",
            "http://www.learnhub.example/online-test/islamiat-elective-fa-part-2-12th-class-mcqs.aspx",
            12
        )

        subjects.add(eliEl)

        val per= Subject(
            61,
            "Persian",
            "https://data.learnhub.example/images/brainup-app/persion-12th.jpg",
            "http://www.learnhub.example/online-test/persian-fa-part-2-12th-class-mcqs.aspx",
            12
        )

        subjects.add(per)

        val edu= Subject(
            53,
            "Education",
            "",
            "http://www.learnhub.example/online-test/education-fa-part-2-12th-class-mcqs.aspx",
            12,
            191,
            "http://www.learnhub.example/online-test/education-english-medium-fa-part-2-12th-class-mcqs.aspx"
        )

        subjects.add(edu)

        // Five-argument form with the closing parenthesis on the argument line. It behaves the
        // same as the multi-line layout used elsewhere.
        val ih= Subject(
            54,
            "Islamic History",
            "",
            "http://www.learnhub.example/online-test/islamic-history-fa-part-2-12th-class-mcqs.aspx",
            12 )

        subjects.add(ih)

        val psy= Subject(
            48,
            "Psychology",
            "",
            "http://www.learnhub.example/online-test/psychology-fa-part-2-12th-class-mcqs.aspx",
            12 )

        subjects.add(psy)

        val soc= Subject(
            50,
            "Sociology",
            "",
            "http://www.learnhub.example/online-test/sociology-fa-part-2-12th-class-mcqs.aspx",
            12 )

        subjects.add(soc)

        val pun= Subject(
            45,
            "Punjabi",
            "https://data.learnhub.example/images/brainup-app/punjabi-12th.jpg",
            "http://www.learnhub.example/online-test/punjabi-fa-part-2-12th-class-mcqs.aspx",
            12 )

        subjects.add(pun)

        val civ= Subject(
            51,
            "Civics",
            "https://data.learnhub.example/images/brainup-app/civics-12th.jpg",
            "http://www.learnhub.example/online-test/civics-fa-part-2-12th-class-mcqs.aspx",
            12 )

        subjects.add(civ)

        val fart= Subject(
            44,
            "Fine Arts",
            "",
            "http://www.learnhub.example/online-test/fine-arts-fa-part-2-12th-class-mcqs.aspx",
            12,
            190,
            "http://www.learnhub.example/online-test/fine-arts-english-medium-fa-part-2-12th-class-mcqs.aspx"
        )

        subjects.add(fart)

        // Last entry of the 12 block, with first number 261. That is well outside the range of the
        // other numbers in this list, which has no effect on its position.
        val geo= Subject(
            261,
            "Geography",
            "",
            "http://www.learnhub.example/online-test/geography-fa-part-2-12th-class-mcqs.aspx",
            12 )

        subjects.add(geo)

        // Returns the Part 2 list with its blocks in the order 5, 7, 9, 12.
        return subjects

    }

    /**
     * Builds nine Subjects, all with 25 as the last argument. Their page addresses end in -gk and
     * carry no .aspx extension, unlike the class lists.
     */
    private fun getGkSubjects():List<Subject>{

        val subjects = ArrayList<Subject>()

        // Several GK entries share the generic image address also used by VU and Social Study.
        // Five of the nine use it.
        val world_knowledge= Subject(
            123,
            "World Knowledge",
            "https://data.learnhub.example/images/ots-img.png",
            "http://www.learnhub.example/online-test/world-knowledge-gk",
            25 )

        subjects.add(world_knowledge)

        val sport= Subject(
            125,
            "Sports",
            "https://data.learnhub.example/images/ots-img.png",
            "http://www.learnhub.example/online-test/sports-gk",
            25 )

        subjects.add(sport)

        val terminology= Subject(
            126,
            "Terminology",
            "https://data.learnhub.example/images/ots-img.png",
            "http://www.learnhub.example/online-test/terminology-gk",
            25 )

        subjects.add(terminology)

        val religion= Subject(
            127,
            "Religion",
            "https://data.learnhub.example/images/ots-img.png",
            "http://www.learnhub.example/online-test/religion-gk",
            25 )

        subjects.add(religion)

        // One of the three GK entries with a subject-specific image address, alongside Pakistan
        // Studies and Current Affairs.
        val ev_sc= Subject(
            128,
            "Everyday science",
            "https://data.learnhub.example/images/brainup-app/gk-everyday-sciecne.jpg",
            "http://www.learnhub.example/online-test/everyday-science-gk",
            25 )

        subjects.add(ev_sc)

        val pk_st= Subject(
            129,
            "Pakistan Studies",
            "https://data.learnhub.example/images/brainup-app/gk-oak-study.jpg",
            "http://www.learnhub.example/online-test/pakistan-studies-gk",
            25 )

        subjects.add(pk_st)

        val cr_eff= Subject(
            130,
            "Current Affairs",
            "https://data.learnhub.example/images/brainup-app/gk-current-affairs.jpg",
            "http://www.learnhub.example/online-test/current-affairs-gk",
            25 )

        subjects.add(cr_eff)

        val wrd_or= Subject(
            132,
            "World Organizations",
            "https://data.learnhub.example/images/ots-img.png",
            "http://www.learnhub.example/online-test/world-organizations-gk",
            25 )

        subjects.add(wrd_or)

        val lit= Subject(
            133,
            "Literature",
            "https://data.learnhub.example/images/ots-img.png",
            "http://www.learnhub.example/online-test/literature-gk",
            25 )

        subjects.add(lit)

        return subjects

    }

    /**
     * Builds a one-element list holding the single IQ Subject with 23 as the last argument. Its
     * page address ends in -iq.
     */
    private fun getIqSubjects():List<Subject>{

        val subjects = ArrayList<Subject>()

        // The only entry added. Callers iterating this list see exactly one item.
        val iq= Subject(
            122,
            "IQ",
            "https://data.learnhub.example/images/brainup-app/iq-book.jpg",
            "http://www.learnhub.example/online-test/iq-iq",
            23 )

        subjects.add(iq)

        return subjects

    }

    /**
     * Builds four Subjects, all with 18 as the last argument, each with its own image address and
     * a page address ending in -css.
     */
    private fun getCssSubjects():List<Subject>{

        val subjects = ArrayList<Subject>()

        // First of the four CSS entries. Order here follows the add calls: English, General
        // Abilities, General Knowledge, Islamiat.
        val eng= Subject(
            74,
            "English",
            "https://data.learnhub.example/images/brainup-app/css-English.jpg",
            "http://www.learnhub.example/online-test/english-css",
            18 )

        subjects.add(eng)

        val ga= Subject(
            75,
            "General Abilities",
            "https://data.learnhub.example/images/brainup-app/css-general-abilities.jpg",
            "http://www.learnhub.example/online-test/general-abilities-css",
            18 )

        subjects.add(ga)

        val gk= Subject(
            76,
            "General Knowledge",
            "https://data.learnhub.example/images/brainup-app/css-general-knowledge.jpg",
            "http://www.learnhub.example/online-test/general-knowledge-css",
            18 )

        subjects.add(gk)

        val isl= Subject(
            77,
            "Islamiat",
            "https://data.learnhub.example/images/brainup-app/css-islamiat.jpg",
            "http://www.learnhub.example/online-test/islamiat-css",
            18 )

        subjects.add(isl)

        return subjects

    }

    /**
     * Builds four Subjects, all with 14 as the last argument, and page addresses ending in -mcat.
     * Each has its own mcat-prefixed image address.
     */
    private fun getMcatSubjects():List<Subject>{

        val subjects = ArrayList<Subject>()

        // First of four MCAT entries, added in the order Physics, Biology, Chemistry, English.
        val physics= Subject(
            55,
            "Physics",
            "https://data.learnhub.example/images/brainup-app/mcat-physics.jpg",
            "http://www.learnhub.example/online-test/physics-mcat",
            14 )

        subjects.add(physics)

        val biology= Subject(
            56,
            "Biology",
            "https://data.learnhub.example/images/brainup-app/mcat-biology.jpg",
            "http://www.learnhub.example/online-test/biology-mcat",
            14 )

        subjects.add(biology)

        val chem= Subject(
            57,
            "Chemistry",
            "https://data.learnhub.example/images/brainup-app/mcat-chemistry.jpg",
            "http://www.learnhub.example/online-test/chemistry-mcat",
            14 )

        subjects.add(chem)

        val eng= Subject(
            58,
            "English",
            "https://data.learnhub.example/images/brainup-app/mcat-english.jpg",
            "http://www.learnhub.example/online-test/english-mcat",
            14 )

        subjects.add(eng)


        return subjects

    }


    /**
     * Builds course-code Subjects, all with 54 as the last argument and the generic image address.
     * Every page address ends with a trailing hyphen, so do not expect a file extension on these.
     */
    private fun getVuSubjects():List<Subject>{

        val subjects = ArrayList<Subject>()

        // The names are course codes rather than subject titles. The first numbers start at 266
        // and rise with each distinct course.
        val s1= Subject(
            266,
            "CS-101",
            "https://data.learnhub.example/images/ots-img.png",
            "http://www.learnhub.example/online-test/cs-101-",
            54 )

        subjects.add(s1)

        val s2= Subject(
            267,
            "CS-301",
            "https://data.learnhub.example/images/ots-img.png",
            "http://www.learnhub.example/online-test/cs-301-",
            54 )

        subjects.add(s2)
        // The name and the page address are independent strings. The list stores each exactly as
        // written, without deriving one from the other.
        val s3= Subject(
            268,
            "CS-401",
            "https://data.learnhub.example/images/ots-img.png",
            "http://www.learnhub.example/online-test/cs-504-",
            54 )

        subjects.add(s3)

        val s4= Subject(
            269,
            "CS-504",
            "https://data.learnhub.example/images/ots-img.png",
            "http://www.learnhub.example/online-test/cs-504-",
            54 )

        subjects.add(s4)

        val s5= Subject(
            270,
            "PAK-301",
            "https://data.learnhub.example/images/ots-img.png",
            "http://www.learnhub.example/online-test/pak-301-",
            54 )

        subjects.add(s5)

        val s6= Subject(
            271,
            "CS-501",
            "https://data.learnhub.example/images/ots-img.png",
            "http://www.learnhub.example/online-test/cs-501-",
            54 )

        subjects.add(s6)

        val s7= Subject(
            272,
            "CS-403",
            "https://data.learnhub.example/images/ots-img.png",
            "http://www.learnhub.example/online-test/cs-403-",
            54 )

        subjects.add(s7)

        val s8= Subject(
            273,
            "CS-601",
            "https://data.learnhub.example/images/ots-img.png",
            "http://www.learnhub.example/online-test/cs-601-",
            54 )

        subjects.add(s8)

        // Added as a separate Subject object after s8, so the list holds whatever is passed here
        // in this position regardless of earlier entries.
        val s8a= Subject(
            273,
            "CS-601",
            "https://data.learnhub.example/images/ots-img.png",
            "http://www.learnhub.example/online-test/cs-601-",
            54 )

        subjects.add(s8a)

        val s9= Subject(
            274,
            "CS-610",
            "https://data.learnhub.example/images/ots-img.png",
            "http://www.learnhub.example/online-test/cs-610-",
            54 )

        subjects.add(s9)

        val s10= Subject(
            275,
            "CS-304",
            "https://data.learnhub.example/images/ots-img.png",
            "http://www.learnhub.example/online-test/cs-304-",
            54 )

        subjects.add(s10)

        // The page segment isl201- has no hyphen inside the course code, while most others here
        // separate letters and digits with a hyphen.
        val s11= Subject(
            276,
            "ISL-201",
            "https://data.learnhub.example/images/ots-img.png",
            "http://www.learnhub.example/online-test/isl201-",
            54 )

        subjects.add(s11)

        val s12= Subject(
            277,
            "MGT-101",
            "https://data.learnhub.example/images/ots-img.png",
            "http://www.learnhub.example/online-test/mgt-101-",
            54 )

        subjects.add(s12)

        // The name MTH101 has no hyphen, while its page address mth-101- does. Name and address
        // formats differ across this list.
        val s13= Subject(
            278,
            "MTH101",
            "https://data.learnhub.example/images/ots-img.png",
            "http://www.learnhub.example/online-test/mth-101-",
            54 )

        subjects.add(s13)

        val s14= Subject(
            279,
            "CS-201",
            "https://data.learnhub.example/images/ots-img.png",
            "http://www.learnhub.example/online-test/cs-201-",
            54 )

        subjects.add(s14)

        val s15= Subject(
            280,
            "CS-302",
            "https://data.learnhub.example/images/ots-img.png",
            "http://www.learnhub.example/online-test/cs-302-",
            54 )

        subjects.add(s15)

        val s16= Subject(
            281,
            "CS-402",
            "https://data.learnhub.example/images/ots-img.png",
            "http://www.learnhub.example/online-test/cs-402-",
            54 )

        subjects.add(s16)

        val s17= Subject(
            282,
            "CS-410",
            "https://data.learnhub.example/images/ots-img.png",
            "http://www.learnhub.example/online-test/cs-410-",
            54 )

        subjects.add(s17)

        val s18= Subject(
            283,
            "CS-609",
            "https://data.learnhub.example/images/ots-img.png",
            "http://www.learnhub.example/online-test/cs-609-",
            54 )

        subjects.add(s18)

        val s19= Subject(
            284,
            "CS-614",
            "https://data.learnhub.example/images/ots-img.png",
            "http://www.learnhub.example/online-test/cs-614-",
            54 )

        subjects.add(s19)


        // The Eng-201 and Eng-101 entries, with first numbers 285 and 286, close the list.
        val s20= Subject(
            285,
            "Eng-201",
            "https://data.learnhub.example/images/ots-img.png",
            "http://www.learnhub.example/online-test/eng-201-",
            54 )

        subjects.add(s20)

        val s21= Subject(
            286,
            "Eng-101",
            "https://data.learnhub.example/images/ots-img.png",
            "http://www.learnhub.example/online-test/eng-101-",
            54 )

        subjects.add(s21)


        // Returns the course list in insertion order. Each call builds new Subject objects.
        return subjects

    }


}
