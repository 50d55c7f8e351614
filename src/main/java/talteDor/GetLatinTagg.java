/*
 * Crawls Google suggestions three levels deep from the same 1,332-prefix seed set as
 * GetLatinTagThreeFile and passes every suggestion found, at any level, to FileProcess as its own
 * line for a single file. Nothing is counted, filtered or deduplicated, so a phrase reached from
 * several seeds is written each time it is found.
 */
package talteDor;

import java.util.ArrayList;
import java.util.List;

public class GetLatinTagg {
    
    public GetLatinTagg() {

    }
    
    public List<String> getTagAndWriteToFile(String lang, String keyword, String location, long time) {
        List<String> keywordList = new ArrayList<String>();
        keywordList.addAll(getListKeyword(keyword));
        
        for (String key: keywordList){
            FindTagNonProxy findTag = new FindTagNonProxy();

            // Each first-level result is written before its own suggestions are fetched, so the
            // output is depth-first: a first-level entry, then each of its second-level entries
            // followed by that entry's third-level ones.
            List<String> keywordReturnList1 = findTag.getListTag(lang, key, time);

            //write to file key 1
            FileProcess fileProcess = new FileProcess();
            for (String keywordreturn1: keywordReturnList1){
                // Here location is the whole file path, not the folder prefix used by
                // GetLatinTagThreeFile.
                fileProcess.writeToFile(keywordreturn1+"\n", location); 
                List<String> keywordReturnList2 = findTag.getListTag(lang, keywordreturn1, time);
                for (String keywordreturn2: keywordReturnList2){
                    fileProcess.writeToFile(keywordreturn2+"\n", location); 
                    List<String> keywordReturnList3 = findTag.getListTag(lang, keywordreturn2, time);
                    for (String keywordreturn3: keywordReturnList3){
                        fileProcess.writeToFile(keywordreturn3+"\n", location); 
                    }
                }
            }
        } 
        // Always null; output goes only to the file.
        return null;
    }
    
    public List<String> getListKeyword(String keyword) {
        List<String> keywordList = new ArrayList<String>();
        List<String> subKeywordList = getsubKeyList();
        for(String subKey:subKeywordList){
            keywordList.add(subKey+" "+keyword);
            // Each prefix is joined to the keyword with a space on both sides, e.g. "a1 phone" and
            // "phone a1", giving 2,664 seeds.
            keywordList.add(keyword+" "+subKey);
        }
        return keywordList;
    }
    
    /**
     * Same prefix set as GetLatinTagThreeFile.getsubKeyList; the count printed is 1,332.
     */
    public List<String> getsubKeyList() {
        String[] alphaArray = {"a","b","c","d","e","f","g","h","i","j","k","l","m","n","o","p","q","r","s","t","u","v","w","x","y","z"};
        String[] numberList = {"0","1","2","3","4","5","6","7","8","9"};
        List<String> subKeyList = new ArrayList<String>();
        for(String alpha: alphaArray){
            subKeyList.add(alpha);
            for(String num: numberList){
                String subKey = alpha+num;
                subKeyList.add(subKey);
            }
        }
        for(String alpha: alphaArray){
            for(String alpha2: alphaArray){
                String subKey = alpha+alpha2;
                subKeyList.add(subKey);
            }
        }
        for(String num: numberList){
            for(String alpha: alphaArray){
                String subKey = num+alpha;
                subKeyList.add(subKey);
            }
        }
        for(String num: numberList){
            for(String num2: numberList){
                String subKey = num+num2;
                subKeyList.add(subKey);
            }
            subKeyList.add(num);
        }
        System.out.println("Số kí tự: "+subKeyList.size());
        return subKeyList;
    }

    public static void main(String[] args) {
        //[vi lang, keyword,sleep time, location]
        String lang = args[0];
        // Arguments in order: language code used for gl and hl, keyword, delay in ms before each
        // request, and output file path.
        String word = args[1];
        long time = Long.parseLong(args[2]);
        String location = args[3];
        GetLatinTagg getLongTailKeyword = new GetLatinTagg();
        getLongTailKeyword.getTagAndWriteToFile(lang, word, location, time);
    }
}
