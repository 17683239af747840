/*
 * Exercises ID generation and password tokens from the command line: prints two snowflake IDs,
 * encodes the two arguments into a token, then prints that token's decoded JSON.
 */
import org.norvotec.module.common.password.Password;
import org.norvotec.module.common.uuid.SnowFlake;

/**
 * 示例：生成两个ID，加密一个密码并解码回来
 * java -Dsnowflake.machineId=M -Dsnowflake.datacenterId=D -cp "target/classes:target/lib/*" example/Example.java PLAIN SALT
 */
public class Example {

    public static void main(String[] args) {
        System.out.println(SnowFlake.getInstance().nextId());
        System.out.println(SnowFlake.getInstance().nextId());
        // Needs two arguments, plain text then salt; with fewer this throws
        // ArrayIndexOutOfBoundsException.
        String token = Password.getEncoder().encodeWithSalt(args[0], args[1]);
        System.out.println(token);
        System.out.println(Password.getDecoder().decode(token).toJson());
    }
}
