#!/bin/bash
set -e
capacitor=node_modules/@capacitor/android/capacitor/src/main zips=out/c.zip packages=
npm ci
mvn -q dependency:copy -Dartifact=org.apache.ivy:ivy:2.5.2 -DoutputDirectory=out
java -jar out/ivy-2.5.2.jar -ivy ivy.xml -retrieve "out/d/[artifact]-[revision].[ext]" -types jar aar bundle
aapt2 compile --dir $capacitor/res -o $zips
for f in out/d/*.aar; do d=${f%.aar}; unzip -qo $f -d $d; unzip -qo $d/classes.jar -d out/c
  packages=$packages:$(grep -o 'package="[^"]*' $d/AndroidManifest.xml | cut -c10-)
  [ ! -d $d/res ] || { aapt2 compile --dir $d/res -o $d.zip; zips="$zips -R $d.zip"; }
done
aapt2 link -I out/d/android-all-*.jar --manifest src/main/AndroidManifest.xml --auto-add-overlay -R $zips -A src/main/assets -A $capacitor/assets --java out/g --custom-package com.getcapacitor.android --extra-packages ${packages:1} -o out/app.apk
cp=$(echo out/d/*.jar | tr ' ' :):out/c:src/test/resources
javac -d out/c -cp $cp $(find $capacitor/java out/g src -name '*.java')
java -cp $cp org.junit.runner.JUnitCore ng.gov.lagos.iruvi.smartcity.MainActivityTest
