/*
 * Response envelope whose data has type Void; AnyResponse$$Factory reads and writes it.
 */
package cool.peach.model;

public class AnyResponse extends BaseResponse<Void> {

}
