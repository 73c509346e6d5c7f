// Stands in for the school's ERP web service (its "Webservices/" requests and its file host), which can't be had
// here: a small working replacement that computes every reply from the request and erp-data.json, keeps what the
// app posts for its own lifetime, and serves the attachment and image files of stubs/erp/files/.
package erp;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.MonthDay;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class ErpServer {
    private static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    private static final DateTimeFormatter YMD = DateTimeFormatter.ofPattern("yyyy/MM/dd");
    /** "@N": N days from today; "@mK/D": day D of the month K months from this one. */
    private static final Pattern RELATIVE = Pattern.compile("@(?:m(-?\\d+)/(\\d+)|(-?\\d+))");

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final JsonObject data;
    private final Path files;
    private final Path uploads;
    private final Map<String, Endpoint> endpoints = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private int nextId = 9001;

    interface Endpoint {
        JsonObject call(Req r) throws Fail;
    }

    /** A request the service refuses: answered with error:true and this message. */
    static class Fail extends Exception {
        Fail(String message) {
            super(message);
        }
    }

    /** The posted fields (form or multipart text parts) and the uploaded file, if any. */
    static class Req {
        final Map<String, String> p = new HashMap<>();
        String fileName;
        byte[] file;

        String get(String key) {
            String v = p.get(key);
            return v == null ? "" : v.trim();
        }
    }

    private ErpServer(int port) throws IOException {
        files = Paths.get("stubs/erp/files").toAbsolutePath().normalize();
        uploads = Files.createTempDirectory("erp-uploads").toAbsolutePath().normalize();
        uploads.toFile().deleteOnExit();
        String text = new String(Files.readAllBytes(Paths.get("stubs/erp/erp-data.json")), UTF_8);
        data = resolveDates(JsonParser.parseString(text), LocalDate.now()).getAsJsonObject();
        expandAttendance();
        routes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    public static ErpServer start(int port) {
        try {
            return new ErpServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Test hook: the app version the login reply announces for this user ("" = the version the app sent). */
    public synchronized void setLatestAppVersion(String userName, String version) {
        for (JsonObject s : rows("students"))
            if (s(s, "UserName").equalsIgnoreCase(userName)) s.addProperty("LatestAppVersion", version);
    }

    public static void main(String[] args) {
        ErpServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("ERP stand-in service: " + s.getBaseUrl() + "Webservices/");
        System.out.println("ERP stand-in files:   " + s.getBaseUrl());
        System.out.println("App properties: -Derp.url=" + s.getBaseUrl() + "Webservices/ -Derp.files=" + s.getBaseUrl());
    }

    // ---- requests ----

    private void routes() {
        endpoints.put("Login", this::login);
        endpoints.put("GetStudentList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement id : device(need(r, "Android_Id"))) out.add(pick(find("students", "Student_Id", id.getAsString()), "UserName", "Password", "Student_Id"));
            return list("Student_List", out);
        });
        endpoints.put("DeleteStudent", r -> {
            JsonArray linked = device(need(r, "Android_Id"));
            if (!linked.remove(new JsonPrimitive(need(r, "Student_Id")))) throw new Fail("Student is not linked to this device");
            return ok("Student removed", new JsonObject());
        });
        endpoints.put("GetDocumentTypeList", r -> list("Document_Type_List", view(rows("document_types"), "Id", "Name")));
        endpoints.put("GetDocumentList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : where("documents", "Student_Id", sid(r))) {
                JsonObject o = pick(d, "Id", "DocPath");
                o.addProperty("Doc_Type", s(find("document_types", "Id", s(d, "Document_Type_Id")), "Name"));
                out.add(o);
            }
            return list("Document_List", out);
        });
        endpoints.put("SendDocument", this::sendDocument);
        endpoints.put("DeleteDocument", r -> {
            JsonObject d = find("documents", "Id", need(r, "Document_Id"));
            if (d == null) throw new Fail("Document not found");
            data.getAsJsonArray("documents").remove(d);
            return ok("Document deleted", new JsonObject());
        });
        endpoints.put("GetHomework", r -> homework(r, "Homework", "HomeWork_List"));
        endpoints.put("GetAssignment", r -> homework(r, "Assignment", "Assignement_List"));
        endpoints.put("GetExamPaper", r -> homework(r, "Paper", "Paper_List"));
        endpoints.put("GetSyllabus", r -> homework(r, "Syllabus", "HomeWork_List"));
        endpoints.put("ViewHomework", r -> {
            JsonObject h = find("homework", "Id", need(r, "Homework_Id"));
            if (h == null) throw new Fail("Homework not found");
            h.addProperty("isViewed", !r.get("isViewed").equalsIgnoreCase("false"));
            return ok("Marked as viewed", new JsonObject());
        });
        endpoints.put("GetAttendance", this::attendance);
        endpoints.put("GetBirthdayList", r -> {
            String cls = s(classOf(r), "Class_Id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject s : where("students", "Class_Id", cls))
                out.add(obj("Name", s(s, "FName") + " " + s(s, "LName"), "DOB", s(s, "DOB"), "Profile_Pic", s(s, "Profile_Pic")));
            out.addAll(view(where("classmates", "Class_Id", cls), "Name", "DOB", "Profile_Pic"));
            // Upcoming: by each one's next birthday from today, today's first, wrapping past December.
            MonthDay today = MonthDay.now();
            out.sort(Comparator.comparing((JsonObject o) -> MonthDay.from(date(s(o, "DOB"))).isBefore(today))
                    .thenComparing(o -> MonthDay.from(date(s(o, "DOB")))));
            return list("Birthday_List", out);
        });
        endpoints.put("GetEventListMonthwise", r -> {
            TreeSet<Integer> days = new TreeSet<>();
            for (JsonObject e : events(r)) days.add(date(s(e, "DoE")).getDayOfMonth());
            List<JsonObject> out = new ArrayList<>();
            for (int d : days) out.add(obj("Day1", d));
            return list("Calender_Event_List_Monthwise", out);
        });
        endpoints.put("GetEventListDatewise", r -> {
            int day = Integer.parseInt(need(r, "Day1"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject e : events(r))
                if (date(s(e, "DoE")).getDayOfMonth() == day) out.add(pick(e, "Id", "Name", "DoE", "Remark", "EventType", "Image"));
            return list("Calender_Event_List_DateWise", out);
        });
        endpoints.put("GetComplainList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : newestFirst(where("complaints", "Student_Id", sid(r)), "DOC")) out.add(complaint(c));
            return list("Complain_List", out);
        });
        endpoints.put("ViewComplain", r -> {
            JsonObject c = find("complaints", "Id", need(r, "Complain_Id"));
            if (c == null || !r.get("Stud_Id").isEmpty() && !s(c, "Student_Id").equals(r.get("Stud_Id"))) throw new Fail("Complaint not found");
            c.addProperty("isViewedStudent", true);
            JsonObject details = complaint(c);
            details.add("Reply", c.get("Reply"));
            details.add("DOR", c.get("DOR"));
            return ok("Marked as viewed", obj("Complain_Details", array(details)));
        });
        endpoints.put("GetFacultyList", r -> list("Faculty_List", view(where("faculty", "Branch_Id", s(branch(r), "Branch_Id")),
                "First_Name", "Middle_Name", "Last_Name", "Addr1", "Addr2", "Email", "Experience", "Qualification", "Shift", "Gender",
                "Photo", "Designation_Name", "Class_Name")));
        endpoints.put("SendFeedback", this::sendFeedback);
        endpoints.put("GetFeedbackType", r -> list("Feedback_Type_List", view(rows("feedback_types"), "Type")));
        endpoints.put("GetFeedbackList", r -> list("Student_Feedback_List", view(where("feedback", "Student_Id", sid(r),
                "Branch_Id", r.get("Branch_Id")), "Feedback", "Feedback_Type", "Reply", "DoF")));
        endpoints.put("GetFees", this::fees);
        endpoints.put("GetTestList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject e : exams(r, "Final", false)) out.add(obj("Id", s(e, "Exam_Type_Id"), "Name", s(e, "Name")));
            return list("Test_List", out);
        });
        endpoints.put("GetFinalResult", this::finalResult);
        endpoints.put("GetAlbumList", r -> list("Album_List", view(newestFirst(where("albums", "Branch_Id", s(branch(r), "Branch_Id")), "DoC"),
                "Id", "Name", "DoC", "Image")));
        endpoints.put("GetGallery", r -> {
            JsonObject a = find("albums", "Id", need(r, "Album_Id"));
            if (a == null || !r.get("Branch_Id").isEmpty() && !s(a, "Branch_Id").equals(r.get("Branch_Id"))) throw new Fail("Album not found");
            JsonArray images = new JsonArray(), videos = new JsonArray();
            for (JsonElement i : a.getAsJsonArray("Images")) images.add(obj("Image", i.getAsString(), "File_Size", size(i.getAsString())));
            for (JsonElement v : a.getAsJsonArray("Videos")) videos.add(obj("Image", v.getAsString(), "File_Size", size(v.getAsString())));
            return ok("Success", obj("Image_List", images, "Video_List", videos));
        });
        endpoints.put("GetHolidayList", r -> {
            List<JsonObject> out = view(where("holidays", "Branch_Id", s(branch(r), "Branch_Id")), "Name", "DoH");
            out.sort(Comparator.comparing(o -> date(s(o, "DoH"))));
            return list("Holiday_List", out);
        });
        endpoints.put("GetLeaveList", r -> list("Leave_Application_List", view(where("leaves", "Student_Id", sid(r)),
                "Leave_Type", "From_Date", "To_Date", "Status")));
        endpoints.put("SendLeaveApplication", r -> {
            JsonObject leave = obj("Student_Id", sid(r), "Leave_Type", need(r, "Leave_Type"), "From_Date", dmy(need(r, "From_Date")),
                    "To_Date", dmy(need(r, "To_Date")), "Reason", r.get("Reason"), "Status", "Pending");
            prepend("leaves", leave);
            return ok("Leave application sent", new JsonObject());
        });
        endpoints.put("GetNotificationList", r -> {
            JsonObject st = student(r);
            return list("Notification_List", view(newestFirst(where("notifications", "Student_Id", s(st, "Student_Id"), "Class_Id", s(st, "Class_Id")), "DoN"),
                    "Msg", "Notification_Type", "DoN"));
        });
        endpoints.put("GetMyProfile", this::profile);
        endpoints.put("GetSchoolDetail", r -> list("School_details", view(Arrays.asList(branch(r)),
                "Name", "Address1", "Phone", "ContactNo", "EMail", "FBAccount", "Website")));
        endpoints.put("GetTimeTableExamList", r -> list("Stud_Exam_List_For_Time_Table", view(exams(r, "", true), "Name", "Exam_Type_Id")));
        endpoints.put("GetTimeTable", r -> {
            student(r);
            JsonObject e = exam(need(r, "Exam_Type_Id"), "");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject sub : objects(e.getAsJsonArray("Subjects")))
                out.add(obj("Subject", s(sub, "Subject"), "DoE", s(sub, "DoE"), "TotalMarks", s(sub, "TotalMarks")));
            out.sort(Comparator.comparing(o -> date(s(o, "DoE"))));
            return list("Stud_Exam_Time_Table", out);
        });
        endpoints.put("GetExamList", r -> list("Exam_List", view(exams(r, "Unit", true), "Exam_Type_Id", "Name")));
        endpoints.put("GetResult", this::unitResult);
        endpoints.put("GetAnnouncement", r -> {
            List<JsonObject> out = new ArrayList<>();
            String cls = r.get("Class_Id").isEmpty() && !r.get("Student_Id").isEmpty() ? s(student(r), "Class_Id") : r.get("Class_Id");
            for (JsonObject a : newestFirst(where("announcements", "Branch_Id", s(branch(r), "Branch_Id"), "Class_Id", cls), "DoA")) {
                JsonObject o = pick(a, "Id", "Title", "DoA", "Description", "File_Path", "File_Type");
                o.addProperty("File_size", size(s(a, "File_Path")));
                out.add(o);
            }
            return list("Announcement_List", out);
        });
    }

    private JsonObject login(Req r) throws Fail {
        JsonObject st = null;
        for (JsonObject s : rows("students"))
            if (s(s, "UserName").equalsIgnoreCase(r.get("UserName")) && s(s, "Password").equals(r.get("Password"))) st = s;
        if (st == null || r.get("UserName").isEmpty()) throw new Fail("Invalid user name or password");
        String androidId = r.get("Android_Id");
        if (!androidId.isEmpty()) {
            if (!data.getAsJsonObject("devices").has(androidId)) data.getAsJsonObject("devices").add(androidId, new JsonArray());
            JsonArray linked = device(androidId);
            if (!linked.contains(st.get("Student_Id"))) linked.add(st.get("Student_Id"));
        }
        JsonObject cls = find("classes", "Class_Id", s(st, "Class_Id")), br = find("branches", "Branch_Id", s(st, "Branch_Id"));
        String version = s(st, "LatestAppVersion").isEmpty() ? r.get("AppVersion") : s(st, "LatestAppVersion");
        JsonObject o = obj("Connection_Type", r.get("Connection_Type"), "FName", s(st, "FName"), "LName", s(st, "LName"),
                "ID", s(st, "Parent_Id"), "UserName", s(st, "UserName"), "Password", s(st, "Password"), "Android_Id", androidId,
                "AppVersion", version, "Brand", r.get("Brand"), "Model", r.get("Model"), "Device_Type", r.get("Device_Type"),
                "OS_Version", r.get("Os_Version"), "Student_Id", s(st, "Student_Id"), "Student_Roll_No", s(st, "Roll_No"),
                "Standard_Id", s(cls, "Standard_Id"), "School_Id", s(br, "School_Id"), "Branch_Id", s(st, "Branch_Id"),
                "Sudent_Name", s(st, "FName") + " " + s(st, "MName") + " " + s(st, "LName"), "Class1", s(cls, "Class_Name"),
                "Std", s(cls, "Standard_Name"), "GRNo", s(st, "GRNo"), "FatherName", s(st, "Father_FullName"),
                "Address", s(st, "Curr_Add"), "Phone1", s(st, "PrimaryMobile"), "Phone2", s(st, "SecondaryMobile"),
                "School_Name", s(br, "School_Name"), "Profile_Pic", s(st, "Profile_Pic"), "DateOfBirth", s(st, "DOB"),
                "Class_Id", s(st, "Class_Id"), "School_Phone", s(br, "Phone"), "Branch_Image", s(br, "Branch_Image"),
                "Branch_Youtube", s(br, "Branch_Youtube"), "Branch_Insta", s(br, "Branch_Insta"),
                "DueAmount", dueTill(s(st, "Student_Id"), LocalDate.now().withDayOfMonth(LocalDate.now().lengthOfMonth())));
        return ok("Login successful", o);
    }

    private JsonObject homework(Req r, String type, String key) throws Fail {
        JsonObject st = student(r);
        String t = r.get("Homework_Type").isEmpty() ? type : r.get("Homework_Type");
        String cls = r.get("Class_Id").isEmpty() ? s(st, "Class_Id") : r.get("Class_Id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : newestFirst(where("homework", "Homework_Type", t, "Class_Id", cls), "Given_Date")) {
            if (!inMonth(s(h, "Given_Date"), r.get("HW_Month"), r.get("HW_Year"))) continue;
            JsonObject o = pick(h, "Id", "Subject", "Given_Date", "Remark", "File_Path", "File_Type");
            o.addProperty("Class_Name", s(find("classes", "Class_Id", s(h, "Class_Id")), "Class_Name"));
            o.addProperty("File_size", size(s(h, "File_Path")));
            o.addProperty("isViewed", h.get("isViewed").getAsBoolean());
            out.add(o);
        }
        return list(key, out);
    }

    private JsonObject attendance(Req r) throws Fail {
        String sid = sid(r), month = need(r, "Month1"), year = need(r, "Year1");
        JsonArray days = new JsonArray();
        int[] n = new int[3];
        for (JsonObject d : where("attendance_days", "Student_Id", sid)) {
            if (!inMonth(s(d, "Date"), month, year)) continue;
            days.add(obj("Day", date(s(d, "Date")).getDayOfMonth(), "Code", s(d, "Code")));
            int i = "PAL".indexOf(s(d, "Code"));
            if (i >= 0) n[i]++;
        }
        int counted = n[0] + n[1] + n[2];
        JsonObject summary = obj("PresentPer", num(counted == 0 ? 0 : n[0] * 100.0 / counted), "Present", "" + n[0],
                "Absent", "" + n[1], "On_Leave", "" + n[2]);
        return ok("Success", obj("Attendance_List_With_Year", days, "Attendance_Summary_With_Year", array(summary)));
    }

    private JsonObject fees(Req r) throws Fail {
        String sid = sid(r);
        LocalDate till = r.get("DueDate").isEmpty() ? LocalDate.MAX : LocalDate.parse(r.get("DueDate"), YMD);
        double total = 0, paid = 0;
        LocalDate nextDue = null;
        JsonArray rows = new JsonArray();
        List<JsonObject> list = where("fees", "Student_Id", sid);
        list.sort(Comparator.comparing(f -> date(s(f, "DueDate"))));
        for (JsonObject f : list) {
            double t = f.get("TotalAmount").getAsDouble(), p = f.get("PaidAmt").getAsDouble();
            total += t;
            paid += p;
            if (t > p && nextDue == null) nextDue = date(s(f, "DueDate"));
            rows.add(obj("Fees_Type", s(f, "Fees_Type"), "DueDate", s(f, "DueDate"), "PaidAmt", num(p), "TotalAmount", num(t), "DueAmount", num(t - p)));
        }
        JsonObject o = obj("TotalDue", num(dueTill(sid, till)), "TotalFees", num(total), "TotalPaid", num(paid),
                "DueDate", nextDue == null ? "" : DMY.format(nextDue), "Fees_Details", rows);
        return ok("Success", o);
    }

    /** What the student still owes on the fee rows due up to that day. */
    private double dueTill(String studentId, LocalDate till) {
        double due = 0;
        for (JsonObject f : where("fees", "Student_Id", studentId))
            if (!date(s(f, "DueDate")).isAfter(till)) due += f.get("TotalAmount").getAsDouble() - f.get("PaidAmt").getAsDouble();
        return due;
    }

    private JsonObject unitResult(Req r) throws Fail {
        String sid = sid(r);
        JsonObject e = exam(need(r, "Exam_Id"), "Unit");
        JsonArray rows = new JsonArray();
        double total = 0, got = 0;
        for (JsonObject sub : objects(e.getAsJsonArray("Subjects"))) {
            JsonObject m = mark(sid, e, sub);
            if (m == null || !inMonth(s(sub, "DoE"), r.get("Month1"), r.get("Year1"))) continue;
            double t = sub.get("TotalMarks").getAsDouble(), g = m.get("Marks_Obtain").getAsDouble();
            total += t;
            got += g;
            rows.add(obj("Garde", grade(g * 100 / t), "Subject_Name", s(sub, "Subject"), "TotalMarks", num(t), "Marks_Obtain", num(g),
                    "Exam_Date", s(sub, "DoE")));
        }
        if (rows.size() == 0) throw new Fail("Result is not declared yet");
        return ok("Success", obj("Result_Details", rows, "TotalMarks", num(total), "ObtainMarks", num(got), "FinalGrade", grade(got * 100 / total)));
    }

    private JsonObject finalResult(Req r) throws Fail {
        String sid = sid(r);
        JsonObject e = exam(need(r, "Test_Id"), "Final");
        JsonArray rows = new JsonArray();
        double total = 0, got = 0;
        for (JsonObject sub : objects(e.getAsJsonArray("Subjects"))) {
            JsonObject m = mark(sid, e, sub);
            if (m == null) continue;
            double t = sub.get("TotalMarks").getAsDouble(), g = m.get("Marks_Obtain").getAsDouble();
            total += t;
            got += g;
            rows.add(obj("Subject", s(sub, "Subject"), "FinalObtain_Marks", num(g), "FinalTotal_Marks", num(t), "FinalGrade", grade(g * 100 / t)));
        }
        if (rows.size() == 0) throw new Fail("Result is not declared yet");
        int[] a = attendanceCounts(sid);
        return ok("Success", obj("Test_Result_Details", rows, "ObtainMarks", num(got), "TotalMarks", num(total), "FinalGrade", grade(got * 100 / total),
                "Percent", num(got * 100 / total), "WorkingDays", "" + a[0], "PresentDays", "" + a[1]));
    }

    private JsonObject profile(Req r) throws Fail {
        JsonObject st = student(r), cls = find("classes", "Class_Id", s(st, "Class_Id"));
        JsonObject details = pick(st, "GRNo", "Father_FullName", "Curr_Add", "PrimaryMobile", "SecondaryMobile", "AadharNo",
                "Mother_FullName", "Gender", "DOB", "FName", "MName", "LName", "Roll_No");
        details.addProperty("StudImage", s(st, "Profile_Pic"));
        details.addProperty("Standard_Name", s(cls, "Standard_Name"));
        details.addProperty("Class_Name", s(cls, "Class_Name"));
        details.addProperty("RTE", st.get("RTE").getAsBoolean());
        double total = 0, paid = 0;
        for (JsonObject f : where("fees", "Student_Id", s(st, "Student_Id"))) {
            total += f.get("TotalAmount").getAsDouble();
            paid += f.get("PaidAmt").getAsDouble();
        }
        int[] a = attendanceCounts(s(st, "Student_Id"));
        return ok("Success", obj("Stud_Prof_Details", array(details),
                "Stud_Prof_Fees", array(obj("Total_Fees", num(total), "Paid_Fees", num(paid), "Pending_Fees", num(total - paid))),
                "Stud_Prof_Attendance", array(obj("WorkingDays", "" + a[0], "Present", "" + a[1], "Absent", "" + a[2], "Leave", "" + a[3]))));
    }

    /** Working days (every record but H), present, absent and leave days over all of the student's records. */
    private int[] attendanceCounts(String studentId) {
        int[] n = new int[4];
        for (JsonObject d : where("attendance_days", "Student_Id", studentId)) {
            int i = "PAL".indexOf(s(d, "Code"));
            if (i >= 0) {
                n[0]++;
                n[i + 1]++;
            }
        }
        return n;
    }

    private JsonObject sendFeedback(Req r) throws Fail {
        JsonObject st = student(r);
        String text = need(r, "Remark");
        String dof = r.get("DoF");
        try {
            dof = DMY.format(dof.isEmpty() ? LocalDate.now() : LocalDate.parse(dof, YMD));
        } catch (RuntimeException keepAsSent) {
        }
        prepend("feedback", obj("Student_Id", s(st, "Student_Id"), "Branch_Id", r.get("Branch_Id").isEmpty() ? s(st, "Branch_Id") : r.get("Branch_Id"),
                "Feedback", text, "Feedback_Type", r.get("Feedback_Type"), "Reply", "", "DoF", dof,
                "Name", r.get("Name"), "Email", r.get("Email"), "MobileNo", r.get("MobileNo")));
        return ok("Feedback sent", new JsonObject());
    }

    private JsonObject sendDocument(Req r) throws Fail {
        String sid = sid(r);
        if (find("document_types", "Id", need(r, "Document_Type_Id")) == null) throw new Fail("Document type not found");
        if (r.file == null) throw new Fail("No file uploaded");
        String docId = "" + nextId++;
        String name = docId + "_" + Paths.get(r.fileName.isEmpty() ? "document.png" : r.fileName).getFileName().toString().replaceAll("[^A-Za-z0-9._-]", "_");
        try {
            Files.write(uploads.resolve(name), r.file);
            uploads.resolve(name).toFile().deleteOnExit();
        } catch (IOException e) {
            throw new Fail("Could not store the file");
        }
        prepend("documents", obj("Id", docId, "Student_Id", sid, "Document_Type_Id", r.get("Document_Type_Id"),
                "DocPath", "uploads/" + name, "Remark", r.get("Remark")));
        return ok("Document uploaded", new JsonObject());
    }

    // ---- lookups ----

    private JsonObject student(Req r) throws Fail {
        String sid = r.get("Student_Id").isEmpty() ? r.get("Stud_Id") : r.get("Student_Id");
        if (sid.isEmpty()) throw new Fail("Student_Id is required");
        JsonObject st = find("students", "Student_Id", sid);
        if (st == null) throw new Fail("Student not found");
        return st;
    }

    private String sid(Req r) throws Fail {
        return s(student(r), "Student_Id");
    }

    /** The branch sent, or else the branch of the student sent. */
    private JsonObject branch(Req r) throws Fail {
        String bid = r.get("Branch_Id").isEmpty() && !r.get("Student_Id").isEmpty() ? s(student(r), "Branch_Id") : need(r, "Branch_Id");
        JsonObject b = find("branches", "Branch_Id", bid);
        if (b == null) throw new Fail("Branch not found");
        return b;
    }

    private JsonObject classOf(Req r) throws Fail {
        String cid = r.get("Class_Id").isEmpty() && !r.get("Student_Id").isEmpty() ? s(student(r), "Class_Id") : need(r, "Class_Id");
        JsonObject c = find("classes", "Class_Id", cid);
        if (c == null) throw new Fail("Class not found");
        return c;
    }

    private JsonArray device(String androidId) {
        JsonObject devices = data.getAsJsonObject("devices");
        return devices.has(androidId) ? devices.getAsJsonArray(androidId) : new JsonArray();
    }

    private List<JsonObject> events(Req r) throws Fail {
        String bid = s(branch(r), "Branch_Id"), month = need(r, "Month1"), year = need(r, "Year1");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : where("events", "Branch_Id", bid, "Class_Id", r.get("Class_Id")))
            if (inMonth(s(e, "DoE"), month, year)) out.add(e);
        out.sort(Comparator.comparing(e -> date(s(e, "DoE"))));
        return out;
    }

    /** Exams of the student's branch and class, of one kind ("" = any), in the month asked for if byMonth. */
    private List<JsonObject> exams(Req r, String kind, boolean byMonth) throws Fail {
        JsonObject st = student(r);
        String bid = r.get("Branch_Id").isEmpty() ? s(st, "Branch_Id") : r.get("Branch_Id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : where("exams", "Branch_Id", bid, "Class_Id", s(st, "Class_Id"), "Kind", kind)) {
            boolean any = !byMonth;
            for (JsonObject sub : objects(e.getAsJsonArray("Subjects"))) any |= inMonth(s(sub, "DoE"), r.get("Month1"), r.get("Year1"));
            if (any) out.add(e);
        }
        out.sort(Comparator.comparing(e -> date(s(objects(e.getAsJsonArray("Subjects")).get(0), "DoE"))));
        return out;
    }

    private JsonObject exam(String examId, String kind) throws Fail {
        JsonObject e = find("exams", "Exam_Type_Id", examId);
        if (e == null || !kind.isEmpty() && !s(e, "Kind").equals(kind)) throw new Fail("Exam not found");
        return e;
    }

    private JsonObject mark(String studentId, JsonObject exam, JsonObject subject) {
        List<JsonObject> m = where("marks", "Student_Id", studentId, "Exam_Type_Id", s(exam, "Exam_Type_Id"), "Subject", s(subject, "Subject"));
        return m.isEmpty() ? null : m.get(0);
    }

    private JsonObject complaint(JsonObject c) {
        JsonObject o = pick(c, "Id", "Complain", "DOC", "Image", "File_Type");
        o.addProperty("File_size", s(c, "File_Type").isEmpty() ? 0 : size(s(c, "Image")));
        o.addProperty("isViewedStudent", c.get("isViewedStudent").getAsBoolean());
        return o;
    }

    // ---- data helpers ----

    private List<JsonObject> rows(String table) {
        return objects(data.getAsJsonArray(table));
    }

    private static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    /** Rows whose fields equal the given key/value pairs; an empty value asked for, or an empty field (= everyone), matches. */
    private List<JsonObject> where(String table, String... keyValues) {
        List<JsonObject> out = new ArrayList<>();
        rows:
        for (JsonObject o : rows(table)) {
            for (int i = 0; i < keyValues.length; i += 2) {
                String want = keyValues[i + 1], have = s(o, keyValues[i]);
                if (!want.isEmpty() && !have.isEmpty() && !have.equalsIgnoreCase(want)) continue rows;
            }
            out.add(o);
        }
        return out;
    }

    private JsonObject find(String table, String key, String value) {
        for (JsonObject o : rows(table)) if (s(o, key).equals(value)) return o;
        return null;
    }

    private void prepend(String table, JsonObject row) {
        JsonArray a = new JsonArray();
        a.add(row);
        a.addAll(data.getAsJsonArray(table));
        data.add(table, a);
    }

    private static String need(Req r, String key) throws Fail {
        if (r.get(key).isEmpty()) throw new Fail(key + " is required");
        return r.get(key);
    }

    private static String s(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    private static JsonObject pick(JsonObject o, String... fields) {
        JsonObject out = new JsonObject();
        for (String f : fields) out.add(f, o.has(f) && !o.get(f).isJsonNull() ? o.get(f) : new JsonPrimitive(""));
        return out;
    }

    private static List<JsonObject> view(List<JsonObject> rows, String... fields) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows) out.add(pick(o, fields));
        return out;
    }

    private static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            o.add((String) keyValues[i], v instanceof JsonElement ? (JsonElement) v : v instanceof Number ? new JsonPrimitive((Number) v)
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(String.valueOf(v)));
        }
        return o;
    }

    private static JsonArray array(JsonElement... items) {
        JsonArray a = new JsonArray();
        for (JsonElement i : items) a.add(i);
        return a;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows, String dateField) {
        rows.sort(Comparator.comparing((JsonObject o) -> date(s(o, dateField))).reversed());
        return rows;
    }

    private static LocalDate date(String dmy) {
        return LocalDate.parse(dmy, DMY);
    }

    /** A date the app sends as yyyy/MM/dd, in the service's dd/MM/yyyy (kept as sent if it isn't one). */
    private static String dmy(String ymd) {
        try {
            return DMY.format(LocalDate.parse(ymd, YMD));
        } catch (RuntimeException keepAsSent) {
            return ymd;
        }
    }

    /** Month "" or "0" means every month (then the year is not checked either). */
    private static boolean inMonth(String dmy, String month, String year) {
        if (month.isEmpty() || month.equals("0")) return true;
        LocalDate d = date(dmy);
        return d.getMonthValue() == Integer.parseInt(month) && (year.isEmpty() || d.getYear() == Integer.parseInt(year));
    }

    private static String num(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private static String grade(double percent) {
        return percent >= 91 ? "A1" : percent >= 81 ? "A2" : percent >= 71 ? "B1" : percent >= 61 ? "B2"
                : percent >= 51 ? "C1" : percent >= 41 ? "C2" : percent >= 33 ? "D" : "E";
    }

    private long size(String relative) {
        Path f = file(relative);
        try {
            return f == null ? 0 : Files.size(f);
        } catch (IOException e) {
            return 0;
        }
    }

    /** A served file: "uploads/..." from the upload folder, anything else from the files folder. */
    private Path file(String relative) {
        if (relative.isEmpty()) return null;
        Path base = relative.startsWith("uploads/") ? uploads : files;
        Path f = base.resolve(relative.startsWith("uploads/") ? relative.substring(8) : relative).normalize();
        return f.startsWith(base) && Files.isRegularFile(f) ? f : null;
    }

    private static JsonElement resolveDates(JsonElement e, LocalDate today) {
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (String k : new ArrayList<>(o.keySet())) o.add(k, resolveDates(o.get(k), today));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, resolveDates(a.get(i), today));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = RELATIVE.matcher(e.getAsString());
            if (m.matches()) {
                LocalDate d;
                if (m.group(3) != null) {
                    d = today.plusDays(Integer.parseInt(m.group(3)));
                } else {
                    LocalDate first = today.withDayOfMonth(1).plusMonths(Integer.parseInt(m.group(1)));
                    d = first.withDayOfMonth(Math.min(Integer.parseInt(m.group(2)), first.lengthOfMonth()));
                }
                return new JsonPrimitive(DMY.format(d));
            }
        }
        return e;
    }

    /** Turns each month's code string into one record per day: attendance_days {Student_Id, Date, Code}. */
    private void expandAttendance() {
        JsonArray days = new JsonArray();
        for (JsonObject a : rows("attendance")) {
            LocalDate first = date(s(a, "Month"));
            String codes = s(a, "Codes");
            for (int i = 0; i < Math.min(codes.length(), first.lengthOfMonth()); i++)
                if (codes.charAt(i) != '-')
                    days.add(obj("Student_Id", s(a, "Student_Id"), "Date", DMY.format(first.plusDays(i)), "Code", "" + codes.charAt(i)));
        }
        data.add("attendance_days", days);
    }

    // ---- HTTP ----

    private static JsonObject ok(String message, JsonObject data) {
        JsonObject o = obj("success", true, "error", false, "status", "200", "message", message);
        o.add("Data", data);
        return o;
    }

    /** An empty list is a failure reply, as the screens expect: they empty their list and show the message. */
    private static JsonObject list(String key, List<JsonObject> items) throws Fail {
        if (items.isEmpty()) throw new Fail("No records found");
        JsonArray a = new JsonArray();
        for (JsonObject i : items) a.add(i);
        return ok("Success", obj(key, a));
    }

    private static JsonObject failure(String message) {
        return obj("success", false, "error", true, "status", "400", "message", message);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/Webservices/")) {
                Endpoint e = endpoints.get(path.substring("/Webservices/".length()));
                if (e == null) {
                    send(ex, 404, "application/json", failure("Unknown request").toString().getBytes(UTF_8));
                    return;
                }
                Req r = parse(ex);
                JsonObject reply;
                synchronized (this) {
                    try {
                        reply = e.call(r);
                    } catch (Fail f) {
                        reply = failure(f.getMessage());
                    } catch (RuntimeException bad) {
                        reply = failure("Invalid request: " + bad.getMessage());
                    }
                }
                send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(UTF_8));
            } else {
                serveFile(ex, path.substring(1));
            }
        } finally {
            ex.close();
        }
    }

    private void serveFile(HttpExchange ex, String relative) throws IOException {
        Path f = file(relative);
        if (f == null) {
            send(ex, 404, "text/plain", "Not found".getBytes(UTF_8));
            return;
        }
        byte[] b = Files.readAllBytes(f);
        int from = 0, to = b.length - 1, code = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range);
        if (m != null && m.matches() && Integer.parseInt(m.group(1)) < b.length) {
            from = Integer.parseInt(m.group(1));
            if (!m.group(2).isEmpty()) to = Math.min(to, Integer.parseInt(m.group(2)));
            code = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + b.length);
        }
        String n = f.getFileName().toString().toLowerCase();
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        send(ex, code, n.endsWith(".pdf") ? "application/pdf" : n.endsWith(".png") ? "image/png"
                : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream", Arrays.copyOfRange(b, from, to + 1));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type == null ? "" : type);
        if (type != null && type.toLowerCase().startsWith("multipart/form-data") && boundary.find()) {
            multipart(r, body, boundary.group(1).trim());
        } else {
            form(r, new String(body, UTF_8));
        }
        return r;
    }

    private static void form(Req r, String body) {
        for (String kv : body.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            r.p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
    }

    /** Text parts become fields; the part named "file" (or else any part with a file name) is the upload. */
    private static void multipart(Req r, byte[] b, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(ISO_8859_1);
        int at = indexOf(b, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 >= b.length || b[start] == '-' && b[start + 1] == '-') break;
            start += 2;
            int next = indexOf(b, delimiter, start), headersEnd = indexOf(b, "\r\n\r\n".getBytes(ISO_8859_1), start);
            if (next < 0 || headersEnd < 0 || headersEnd > next) break;
            String headers = new String(b, start, headersEnd - start, UTF_8);
            byte[] content = Arrays.copyOfRange(b, headersEnd + 4, Math.max(headersEnd + 4, next - 2));
            String name = attribute(headers, "name"), fileName = attribute(headers, "filename");
            if (fileName != null) {
                if (r.file == null || "file".equals(name)) {
                    r.file = content;
                    r.fileName = fileName;
                }
            } else if (name != null) {
                r.p.put(name, new String(content, UTF_8));
            }
            at = next;
        }
    }

    private static String attribute(String headers, String name) {
        Matcher m = Pattern.compile("(?i)[; ]" + name + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] b, byte[] part, int from) {
        outer:
        for (int i = from; i <= b.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) if (b[i + j] != part[j]) continue outer;
            return i;
        }
        return -1;
    }
}
