#!/bin/bash
set -e
o=out c=node_modules/@capacitor/android/capacitor/src/main r=$o/c.zip p=
npm ci
mvn -q dependency:copy -Dartifact=org.apache.ivy:ivy:2.5.2 -DoutputDirectory=$o
java -jar $o/ivy-2.5.2.jar -ivy ivy.xml -retrieve "$o/d/[artifact]-[revision].[ext]" -types jar aar bundle
aapt2 compile --dir $c/res -o $r
for f in $o/d/*.aar; do d=${f%.aar}; unzip -qo $f -d $d; unzip -qo $d/classes.jar -d $o/c
  p=$p:$(grep -o 'package="[^"]*' $d/AndroidManifest.xml | cut -c10-)
  [ ! -d $d/res ] || { aapt2 compile --dir $d/res -o $d.zip; r="$r -R $d.zip"; }
done
aapt2 link -I $o/d/android-all-*.jar --manifest src/main/AndroidManifest.xml --auto-add-overlay -R $r -A src/main/assets -A $c/assets --java $o/g --custom-package com.getcapacitor.android --extra-packages ${p:1} -o $o/app.apk
cp=$(echo $o/d/*.jar | tr ' ' :):$o/c:src/test/resources
javac -d $o/c -cp $cp $(find $c/java $o/g src -name '*.java')
java -cp $cp org.junit.runner.JUnitCore ng.gov.lagos.iruvi.smartcity.MainActivityTest
