package report

/** An instrument report saved as a file. */
class ReportItem {
    var fileName: String? = null
}
