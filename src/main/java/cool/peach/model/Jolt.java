/*
 * Plain JSON model: a question and its response, plus Items, which groups several of them with
 * date-range strings.
 */
package cool.peach.model;

import java.util.List;

public class Jolt {
    public String question;
    public String response;

    public static class Items {
        public List<Jolt> jolts;
        public String startDate;
        public String endDate;
    }
}
